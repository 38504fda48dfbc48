// Stand-in for the client's reachability check: on the player's plane and not closed off from the player.
package net.unethicalite.api.movement;

import net.runelite.api.Locatable;
import net.unethicalite.api.entities.Players;
import net.unethicalite.client.Static;

public final class Reachable
{
	private Reachable()
	{
	}

	public static boolean isInteractable(Locatable locatable)
	{
		return locatable.getWorldLocation().getPlane() == Players.getLocal().getWorldLocation().getPlane()
			&& !Static.getClient().getUnreachableTiles().contains(locatable.getWorldLocation());
	}
}
