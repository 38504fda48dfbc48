// Stand-in for the client's prayer helpers: prayer points are the boosted prayer level.
package net.unethicalite.api.widgets;

import java.util.List;

import net.runelite.api.Client;
import net.runelite.api.Prayer;
import net.runelite.api.Skill;
import net.unethicalite.api.game.Skills;
import net.unethicalite.client.Static;

public final class Prayers
{
	private Prayers()
	{
	}

	public static int getPoints()
	{
		return Skills.getBoostedLevel(Skill.PRAYER);
	}

	public static boolean anyActive()
	{
		return !Static.getClient().getActivePrayers().isEmpty();
	}

	public static void disableAll()
	{
		final Client client = Static.getClient();
		client.getActivePrayers().clear();
		client.record("Disable prayers");
	}

	// the given prayers are the ones active after the flick
	public static void flick(List<Prayer> prayers)
	{
		final Client client = Static.getClient();
		client.getActivePrayers().clear();
		client.getActivePrayers().addAll(prayers);
		client.record("Pray " + prayers);
	}
}
