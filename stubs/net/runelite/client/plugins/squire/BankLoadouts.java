// Stand-in for the client's loadout withdrawing: moves each item of the loadout from the bank to the
// inventory and completes with whether all of them came.
package net.runelite.client.plugins.squire;

import java.util.concurrent.CompletableFuture;

import net.runelite.api.Client;
import net.runelite.api.Item;
import net.runelite.client.plugins.squire.bankloadouts.BankLoadout;
import net.unethicalite.api.items.Bank;
import net.unethicalite.client.Static;

public final class BankLoadouts
{
	private BankLoadouts()
	{
	}

	public static CompletableFuture<Boolean> withdraw(BankLoadout loadout, boolean depositInventory)
	{
		final Client client = Static.getClient();
		if (depositInventory)
		{
			Bank.depositInventory();
		}
		boolean all = true;
		for (int id : loadout.getInventorySetup().getIds())
		{
			if (id == -1)
			{
				continue;
			}
			final Item item = client.getBank().stream().filter(i -> i.getId() == id).findFirst().orElse(null);
			if (item == null)
			{
				all = false;
				continue;
			}
			client.getBank().remove(item);
			client.getInventory().add(item);
			client.record("Withdraw " + item.getName());
		}
		return CompletableFuture.completedFuture(all);
	}
}
