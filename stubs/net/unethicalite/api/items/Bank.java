// Stand-in for the client's bank helpers: the bank opens when the player stands at a bank.
package net.unethicalite.api.items;

import net.runelite.api.Client;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.movement.pathfinder.model.BankLocation;
import net.unethicalite.client.Static;

public final class Bank
{
	private Bank()
	{
	}

	public static boolean isOpen()
	{
		return Static.getClient().isBankOpen();
	}

	public static boolean open()
	{
		final Client client = Static.getClient();
		// Opens at once near a bank; the client clicks a booth or banker instead.
		if (!client.isBankOpen() && BankLocation.getNearestCommon().getPoint().distanceTo(Players.getLocal().getWorldLocation()) <= 10)
		{
			client.setBankOpen(true);
			client.record("Open bank");
		}
		return client.isBankOpen();
	}

	public static void depositInventory()
	{
		final Client client = Static.getClient();
		client.getBank().addAll(client.getInventory());
		client.getInventory().clear();
		client.record("Deposit inventory");
	}
}
