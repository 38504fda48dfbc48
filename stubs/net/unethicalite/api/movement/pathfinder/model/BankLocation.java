// Stand-in for the client's bank data: banks the walker knows, and the one nearest the player.
package net.unethicalite.api.movement.pathfinder.model;

import java.util.Arrays;
import java.util.Comparator;

import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;

public enum BankLocation
{
	/**
	 * Only two banks here, while the client's enum lists many.
	 */
	CANIFIS_BANK(new WorldPoint(3512, 3480, 0)),
	FEROX_ENCLAVE_BANK(new WorldPoint(3130, 3631, 0));

	private final WorldPoint point;

	BankLocation(WorldPoint point)
	{
		this.point = point;
	}

	public WorldPoint getPoint()
	{
		return point;
	}

	public static BankLocation getNearestCommon()
	{
		return Arrays.stream(values())
			.min(Comparator.comparingInt(bank -> bank.point.distanceTo2D(Players.getLocal().getWorldLocation())))
			.orElseThrow();
	}
}
