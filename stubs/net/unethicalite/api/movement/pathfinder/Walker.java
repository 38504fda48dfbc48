// Stand-in for the client's tile path walker: a breadth-first path over the collision map, and walking
// along it, which records where it ends.
package net.unethicalite.api.movement.pathfinder;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

public final class Walker
{
	private static final int SEARCH_RADIUS = 64;

	private Walker()
	{
	}

	public static List<WorldPoint> calculateTilePath(List<WorldPoint> starts, WorldArea destination, CollisionMap map)
	{
		final Map<WorldPoint, WorldPoint> previous = new HashMap<>();
		final Deque<WorldPoint> queue = new ArrayDeque<>(starts);
		starts.forEach(start -> previous.put(start, null));
		while (!queue.isEmpty())
		{
			final WorldPoint tile = queue.poll();
			if (destination.contains(tile))
			{
				final LinkedList<WorldPoint> path = new LinkedList<>();
				for (WorldPoint step = tile; step != null; step = previous.get(step))
				{
					path.addFirst(step);
				}
				return path;
			}
			for (int dx = -1; dx <= 1; dx++)
			{
				for (int dy = -1; dy <= 1; dy++)
				{
					final WorldPoint next = new WorldPoint(tile.getX() + dx, tile.getY() + dy, tile.getPlane());
					if (!previous.containsKey(next) && !map.isBlocked(next) && next.distanceTo(starts.get(0)) <= SEARCH_RADIUS)
					{
						previous.put(next, tile);
						queue.add(next);
					}
				}
			}
		}
		return List.of();
	}

	public static boolean walkAlong(List<WorldPoint> path, Map<?, ?> transports)
	{
		// Transports are ignored and nothing moves: any non-empty path succeeds at once, whereas
		// the client's walker takes them and clicks along the path.
		if (path.isEmpty())
		{
			return false;
		}
		Static.getClient().record("Walk along " + (path.size() - 1) + " tiles to " + path.get(path.size() - 1));
		return true;
	}
}
