// Stand-in for the client's inventory helpers: 28 slots, one item each.
package net.unethicalite.api.items;

import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;

import net.runelite.api.Item;
import net.unethicalite.client.Static;

public final class Inventory
{
	private static final int SIZE = 28;

	private Inventory()
	{
	}

	private static List<Item> items()
	{
		return Static.getClient().getInventory();
	}

	public static Item getFirst(Predicate<Item> filter)
	{
		return items().stream().filter(filter).findFirst().orElse(null);
	}

	public static Item getFirst(int... ids)
	{
		return getFirst(item -> Arrays.stream(ids).anyMatch(id -> id == item.getId()));
	}

	public static boolean contains(Predicate<Item> filter)
	{
		return getFirst(filter) != null;
	}

	public static int getCount(int id)
	{
		return (int) items().stream().filter(item -> item.getId() == id).count();
	}

	public static int getFreeSlots()
	{
		return SIZE - items().size();
	}

	public static boolean isFull()
	{
		return getFreeSlots() == 0;
	}

	public static void interact(String action, int id)
	{
		final Item item = getFirst(id);
		if (item != null)
		{
			item.interact(action);
		}
	}

	public static void dropAll(Predicate<Item> filter)
	{
		// Removes every match at once; the client drops each item by clicking it in turn.
		for (Item item : items().stream().filter(filter).toArray(Item[]::new))
		{
			items().remove(item);
			Static.getClient().record("Drop " + item.getName());
		}
	}
}
