// Stand-in for the client's entity queries: ground items of the game state.
package net.unethicalite.api.entities;

import java.util.Arrays;
import java.util.Comparator;

import net.runelite.api.TileItem;
import net.unethicalite.client.Static;

public final class TileItems
{
	private TileItems()
	{
	}

	public static TileItem getNearest(int... ids)
	{
		return Static.getClient().getTileItems().stream()
			.filter(item -> Arrays.stream(ids).anyMatch(id -> id == item.getId()))
			.min(Comparator.comparingInt(item -> item.getWorldLocation().distanceTo(Players.getLocal().getWorldLocation())))
			.orElse(null);
	}
}
