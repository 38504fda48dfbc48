// Stand-in for the client's saved setups: an equipment setup, the item id worn in each slot.
package net.runelite.client.plugins.squire.equipment;

import java.util.Map;

import net.runelite.api.EquipmentInventorySlot;

public class EquipmentSetup
{
	private final Map<EquipmentInventorySlot, Integer> items;

	public EquipmentSetup(Map<EquipmentInventorySlot, Integer> items)
	{
		this.items = items;
	}

	public int[] getIds()
	{
		return items.values().stream().mapToInt(Integer::intValue).toArray();
	}

	public int get(EquipmentInventorySlot slot)
	{
		return items.getOrDefault(slot, -1);
	}
}
