// Stand-in for the client's item container cache: filled with the inventory once logged in.
package net.unethicalite.client.managers;

import java.util.List;
import java.util.Map;

import net.runelite.api.Client;
import net.runelite.api.GameState;
import net.runelite.api.InventoryID;
import net.runelite.api.Item;
import net.unethicalite.client.Static;

public final class InventoryManager
{
	private InventoryManager()
	{
	}

	public static Map<Integer, List<Item>> getCachedContainers()
	{
		final Client client = Static.getClient();
		return client.getGameState() == GameState.LOGGED_IN ? Map.of(InventoryID.INVENTORY.getId(), client.getInventory()) : Map.of();
	}
}
