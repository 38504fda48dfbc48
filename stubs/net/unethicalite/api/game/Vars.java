// Stand-in for the client's game queries: varbits, 0 until set.
package net.unethicalite.api.game;

import net.unethicalite.client.Static;

public final class Vars
{
	private Vars()
	{
	}

	public static int getBit(int id)
	{
		return Static.getClient().getVarbits().getOrDefault(id, 0);
	}
}
