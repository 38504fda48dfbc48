// Stand-in for the client's path finder: the global map, with the tiles closed off from the player
// (behind closed doors) blocked too when asked.
package net.unethicalite.api.movement.pathfinder;

import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

public class LocalCollisionMap implements CollisionMap
{
	private final GlobalCollisionMap global;
	private final boolean blockUnreachable;

	public LocalCollisionMap(GlobalCollisionMap global, boolean blockUnreachable)
	{
		this.global = global;
		this.blockUnreachable = blockUnreachable;
	}

	@Override
	public boolean isBlocked(WorldPoint point)
	{
		return global.isBlocked(point) || blockUnreachable && Static.getClient().getUnreachableTiles().contains(point);
	}
}
