// Stand-in for the game client's API: an item's definition, its name and inventory actions.
package net.runelite.api;

import java.util.Arrays;
import java.util.List;

public class ItemComposition
{
	private final String name;
	private final List<String> actions;

	public ItemComposition(String name, String... actions)
	{
		this.name = name;
		this.actions = Arrays.asList(actions);
	}

	public String getName()
	{
		return name;
	}

	public List<String> getActions()
	{
		return actions;
	}
}
