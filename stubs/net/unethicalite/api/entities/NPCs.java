// Stand-in for the client's entity queries: NPCs of the game state, the nearest to the player first.
package net.unethicalite.api.entities;

import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import net.runelite.api.NPC;
import net.unethicalite.client.Static;

public final class NPCs
{
	private NPCs()
	{
	}

	public static List<NPC> getAll(Predicate<NPC> filter)
	{
		return Static.getClient().getNpcs().stream().filter(filter).collect(Collectors.toList());
	}

	public static NPC getNearest(Predicate<NPC> filter)
	{
		return getAll(filter).stream()
			.min(Comparator.comparingInt(npc -> npc.getWorldLocation().distanceTo(Players.getLocal().getWorldLocation())))
			.orElse(null);
	}
}
