// Stand-in for the game client's API: item container ids.
package net.runelite.api;

public enum InventoryID
{
	INVENTORY(93);

	private final int id;

	InventoryID(int id)
	{
		this.id = id;
	}

	public int getId()
	{
		return id;
	}
}
