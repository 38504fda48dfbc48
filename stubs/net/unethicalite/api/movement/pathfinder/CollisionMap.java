// Stand-in for the client's path finder: which tiles cannot be walked on.
package net.unethicalite.api.movement.pathfinder;

import net.runelite.api.coords.WorldPoint;

public interface CollisionMap
{
	boolean isBlocked(WorldPoint point);
}
