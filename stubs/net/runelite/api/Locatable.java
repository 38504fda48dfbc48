// Stand-in for the game client's API: anything standing on a tile.
package net.runelite.api;

import net.runelite.api.coords.WorldPoint;

public interface Locatable
{
	WorldPoint getWorldLocation();
}
