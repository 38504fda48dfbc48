// Stand-in for the game client's API: the skills the plug-in reads.
package net.runelite.api;

public enum Skill
{
	HITPOINTS,
	PRAYER,
	MAGIC
}
