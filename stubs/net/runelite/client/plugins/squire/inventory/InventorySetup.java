// Stand-in for the client's saved setups: an inventory setup, the item id of each slot (-1 for an empty slot).
package net.runelite.client.plugins.squire.inventory;

public class InventorySetup
{
	private final int[] ids;

	public InventorySetup(int... ids)
	{
		this.ids = ids;
	}

	public int[] getIds()
	{
		return ids;
	}
}
