// Stand-in for the client's movement helpers: run toggling, and walking that records its destination.
package net.unethicalite.api.movement;

import net.runelite.api.Client;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.movement.pathfinder.model.BankLocation;
import net.unethicalite.client.Static;

public final class Movement
{
	private Movement()
	{
	}

	public static boolean isRunEnabled()
	{
		return Static.getClient().isRunEnabled();
	}

	public static int getRunEnergy()
	{
		return Static.getClient().getRunEnergy();
	}

	public static void toggleRun()
	{
		final Client client = Static.getClient();
		client.setRunEnabled(!client.isRunEnabled());
		client.record("Toggle run");
	}

	// a new walk is only started while the player stands still
	public static boolean shouldWalk()
	{
		return !Players.getLocal().isMoving();
	}

	public static void walkTo(WorldPoint destination)
	{
		Static.getClient().record("Walk to " + destination);
	}

	public static void walkTo(BankLocation bank)
	{
		walkTo(bank.getPoint());
	}

	public static void setDestination(WorldPoint destination)
	{
		Static.getClient().record("Set destination " + destination);
	}
}
