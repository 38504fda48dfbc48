// Stand-in for the client's entity queries: tile objects of the game state, by name or filter.
package net.unethicalite.api.entities;

import java.util.Arrays;
import java.util.Comparator;
import java.util.function.Predicate;

import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

public final class TileObjects
{
	private TileObjects()
	{
	}

	public static TileObject getNearest(Predicate<TileObject> filter)
	{
		return Static.getClient().getTileObjects().stream().filter(filter)
			.min(Comparator.comparingInt(object -> object.distanceTo(Players.getLocal().getWorldLocation())))
			.orElse(null);
	}

	public static TileObject getNearest(String... names)
	{
		return getNearest(object -> Arrays.asList(names).contains(object.getName()));
	}

	public static TileObject getFirstSurrounding(WorldPoint point, int radius, String... names)
	{
		return Static.getClient().getTileObjects().stream()
			.filter(object -> Arrays.asList(names).contains(object.getName()) && object.getWorldLocation().distanceTo(point) <= radius)
			.findFirst()
			.orElse(null);
	}
}
