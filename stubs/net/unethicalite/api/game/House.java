// Stand-in for the client's house helpers: the player's house and its restoration pool.
package net.unethicalite.api.game;

import net.runelite.api.Client;
import net.runelite.api.Skill;
import net.unethicalite.client.Static;

public final class House
{
	private House()
	{
	}

	public static boolean isInside()
	{
		return Static.getClient().isInHouse();
	}

	public static boolean isPoolDrinkUseful()
	{
		return Skills.getBoostedLevel(Skill.PRAYER) < Skills.getLevel(Skill.PRAYER)
			|| Skills.getBoostedLevel(Skill.HITPOINTS) < Skills.getLevel(Skill.HITPOINTS);
	}

	public static boolean drinkFromPool()
	{
		final Client client = Static.getClient();
		client.getBoostedLevels().put(Skill.PRAYER, Skills.getLevel(Skill.PRAYER));
		client.getBoostedLevels().put(Skill.HITPOINTS, Skills.getLevel(Skill.HITPOINTS));
		client.record("Drink from pool");
		return true;
	}
}
