// Stand-in for the client's saved setups: a bank loadout, the inventory to withdraw.
package net.runelite.client.plugins.squire.bankloadouts;

import net.runelite.client.plugins.squire.inventory.InventorySetup;

public class BankLoadout
{
	private final InventorySetup inventorySetup;

	public BankLoadout(InventorySetup inventorySetup)
	{
		this.inventorySetup = inventorySetup;
	}

	public InventorySetup getInventorySetup()
	{
		return inventorySetup;
	}
}
