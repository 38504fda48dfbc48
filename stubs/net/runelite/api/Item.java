// Stand-in for the game client's API: an item in a slot, named and acted on through its definition.
package net.runelite.api;

import java.util.Arrays;

import net.unethicalite.client.Static;

public class Item
{
	private final int id;

	public Item(int id)
	{
		this.id = id;
	}

	public int getId()
	{
		return id;
	}

	public String getName()
	{
		return Static.getClient().getItemDefinition(id).getName();
	}

	public boolean hasAction(String... actions)
	{
		return Arrays.stream(actions).anyMatch(Static.getClient().getItemDefinition(id).getActions()::contains);
	}

	public void interact(String action)
	{
		Static.getClient().record(action + " " + getName());
	}
}
