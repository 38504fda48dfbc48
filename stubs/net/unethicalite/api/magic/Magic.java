// Stand-in for the client's magic helpers: a spell can be cast at its level; autocasting is the autocast varbit.
package net.unethicalite.api.magic;

import net.runelite.api.Skill;
import net.unethicalite.api.game.Skills;
import net.unethicalite.api.game.Vars;

public final class Magic
{
	private static final int AUTOCAST_SPELL_VARBIT = 276;

	private Magic()
	{
	}

	public static boolean canCast(SpellBook.Standard spell)
	{
		return Skills.getBoostedLevel(Skill.MAGIC) >= spell.getLevel();
	}

	public static boolean isAutoCasting()
	{
		return Vars.getBit(AUTOCAST_SPELL_VARBIT) != 0;
	}
}
