// Stand-in for the client's static access: the game state in use and its collision maps.
package net.unethicalite.client;

import net.runelite.api.Client;
import net.unethicalite.api.movement.pathfinder.CollisionMap;
import net.unethicalite.api.movement.pathfinder.GlobalCollisionMap;
import net.unethicalite.api.movement.pathfinder.LocalCollisionMap;

public final class Static
{
	private static Client client;

	private Static()
	{
	}

	public static Client getClient()
	{
		return client;
	}

	public static void setClient(Client client)
	{
		Static.client = client;
	}

	public static CollisionMap getGlobalCollisionMap()
	{
		return new GlobalCollisionMap();
	}

	public static CollisionMap getGlobalWithLocalCollisions()
	{
		return new LocalCollisionMap(new GlobalCollisionMap(), true);
	}
}
