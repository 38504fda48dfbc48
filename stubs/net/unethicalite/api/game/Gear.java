// Stand-in for the client's gear helpers: a set of item ids worn, equipped from the inventory.
package net.unethicalite.api.game;

import java.util.Arrays;

import net.runelite.api.Client;
import net.runelite.api.Item;
import net.unethicalite.client.Static;

public final class Gear
{
	private Gear()
	{
	}

	public static boolean isEquipped(int[] ids)
	{
		return Arrays.stream(ids).allMatch(Static.getClient().getEquipment()::contains);
	}

	public static void swapTo(int[] ids)
	{
		final Client client = Static.getClient();
		for (int id : ids)
		{
			final Item item = client.getInventory().stream().filter(i -> i.getId() == id).findFirst().orElse(null);
			if (item != null && !client.getEquipment().contains(id))
			{
				client.getInventory().remove(item);
				client.getEquipment().add(id);
				client.record("Equip " + item.getName());
			}
		}
	}
}
