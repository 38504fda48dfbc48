// Stand-in for the game client's API: an object on a tile; interacting records the first given action it has.
package net.runelite.api;

import java.util.Arrays;
import java.util.List;

import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

public class TileObject implements Locatable
{
	private final String name;
	private final WorldPoint worldLocation;
	private final List<String> actions;

	public TileObject(String name, WorldPoint worldLocation, String... actions)
	{
		this.name = name;
		this.worldLocation = worldLocation;
		this.actions = Arrays.asList(actions);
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

	public boolean hasAction(String... actions)
	{
		return Arrays.stream(actions).anyMatch(this.actions::contains);
	}

	public int distanceTo(WorldPoint point)
	{
		return worldLocation.distanceTo(point);
	}

	/**
	 * Here interact only records the first listed action the object has, and does nothing if none
	 * match, where the game client performs the action in the game.
	 */
	public void interact(String... actions)
	{
		for (String action : actions)
		{
			if (this.actions.contains(action))
			{
				Static.getClient().record(action + " " + name);
				return;
			}
		}
	}
}
