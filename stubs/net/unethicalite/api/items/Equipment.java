// Stand-in for the client's equipment queries.
package net.unethicalite.api.items;

import java.util.Arrays;

import net.unethicalite.client.Static;

public final class Equipment
{
	private Equipment()
	{
	}

	public static boolean contains(int... ids)
	{
		return Arrays.stream(ids).anyMatch(Static.getClient().getEquipment()::contains);
	}
}
