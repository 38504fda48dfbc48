// Stand-in for the game client's API: an item lying on a tile.
package net.runelite.api;

import net.runelite.api.coords.WorldPoint;

public class TileItem extends Item implements Locatable
{
	private final WorldPoint worldLocation;

	public TileItem(int id, WorldPoint worldLocation)
	{
		super(id);
		this.worldLocation = worldLocation;
	}

	@Override
	public WorldPoint getWorldLocation()
	{
		return worldLocation;
	}
}
