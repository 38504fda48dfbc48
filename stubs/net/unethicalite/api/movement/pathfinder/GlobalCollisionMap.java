// Stand-in for the client's path finder: the world's walls, the game state's blocked tiles.
package net.unethicalite.api.movement.pathfinder;

import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

public class GlobalCollisionMap implements CollisionMap
{
	@Override
	public boolean isBlocked(WorldPoint point)
	{
		return Static.getClient().getBlockedTiles().contains(point);
	}
}
