// Stand-in for the game client's API: a player or NPC in the game state.
package net.runelite.api;

import net.runelite.api.coords.WorldPoint;

/**
 * In this stub Actor is a class of plain fields with setters, unlike RuneLite, where Actor is an
 * interface whose values come from the game.
 */
public abstract class Actor implements Locatable
{
	private final String name;
	private WorldPoint worldLocation;
	private Actor interacting;
	private int healthRatio = -1;
	private boolean dead;

	protected Actor(String name, WorldPoint worldLocation)
	{
		this.name = name;
		this.worldLocation = worldLocation;
	}

	public String getName()
	{
		return name;
	}

	@Override
	public WorldPoint getWorldLocation()
	{
		return worldLocation;
	}

	public void setWorldLocation(WorldPoint worldLocation)
	{
		this.worldLocation = worldLocation;
	}

	public Actor getInteracting()
	{
		return interacting;
	}

	public void setInteracting(Actor interacting)
	{
		this.interacting = interacting;
	}

	public int getHealthRatio()
	{
		return healthRatio;
	}

	public void setHealthRatio(int healthRatio)
	{
		this.healthRatio = healthRatio;
	}

	public boolean isDead()
	{
		return dead;
	}

	public void setDead(boolean dead)
	{
		this.dead = dead;
	}
}
