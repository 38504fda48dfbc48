// Stand-in for the client's combat helpers: hitpoints and the special attack bar.
package net.unethicalite.api.game;

import net.runelite.api.Client;
import net.runelite.api.Skill;
import net.unethicalite.client.Static;

public final class Combat
{
	private Combat()
	{
	}

	public static int getCurrentHealth()
	{
		return Skills.getBoostedLevel(Skill.HITPOINTS);
	}

	public static int getSpecEnergy()
	{
		return Static.getClient().getSpecEnergy();
	}

	public static boolean isSpecEnabled()
	{
		return Static.getClient().isSpecEnabled();
	}

	public static void toggleSpec()
	{
		final Client client = Static.getClient();
		// Flips the flag directly; the client clicks the special attack orb.
		client.setSpecEnabled(!client.isSpecEnabled());
		client.record("Toggle special attack");
	}
}
