// Stand-in for the game client's API: a player.
package net.runelite.api;

import net.runelite.api.coords.WorldPoint;

public class Player extends Actor
{
	private boolean moving;

	public Player(String name, WorldPoint worldLocation)
	{
		super(name, worldLocation);
	}

	public boolean isMoving()
	{
		return moving;
	}

	public void setMoving(boolean moving)
	{
		this.moving = moving;
	}
}
