// Stand-in for the game client's API: a cache enum mapping int keys to int values.
package net.runelite.api;

import java.util.Map;

public class EnumComposition
{
	private final Map<Integer, Integer> values;

	public EnumComposition(Map<Integer, Integer> values)
	{
		this.values = values;
	}

	/**
	 * A missing key gives -1 in this stub, not the enum's own default value as in RuneLite.
	 */
	public int getIntValue(int key)
	{
		return values.getOrDefault(key, -1);
	}
}
