// Stand-in for the client's teleports: entering the house breaks a house teleport tablet from the inventory.
package net.unethicalite.api.movement.pathfinder;

import net.runelite.api.Client;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.client.Static;

public final class TeleportLoader
{
	private static final int HOUSE_TABLET = 8013;

	private TeleportLoader()
	{
	}

	public static boolean canEnterHouse()
	{
		return Inventory.getFirst(HOUSE_TABLET) != null;
	}

	public static void enterHouse()
	{
		final Client client = Static.getClient();
		if (canEnterHouse())
		{
			client.getInventory().remove(Inventory.getFirst(HOUSE_TABLET));
			client.setInHouse(true);
			client.record("Teleport to house");
		}
	}
}
