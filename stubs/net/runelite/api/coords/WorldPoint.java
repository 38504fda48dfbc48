// Stand-in for the game client's API: a tile of the world.
package net.runelite.api.coords;

public class WorldPoint
{
	private final int x;
	private final int y;
	private final int plane;

	public WorldPoint(int x, int y, int plane)
	{
		this.x = x;
		this.y = y;
		this.plane = plane;
	}

	public int getX()
	{
		return x;
	}

	public int getY()
	{
		return y;
	}

	public int getPlane()
	{
		return plane;
	}

	// a region is a square of 64 by 64 tiles
	public int getRegionID()
	{
		return ((x >> 6) << 8) | (y >> 6);
	}

	public int distanceTo2D(WorldPoint other)
	{
		return Math.max(Math.abs(x - other.x), Math.abs(y - other.y));
	}

	public int distanceTo(WorldPoint other)
	{
		return plane == other.plane ? distanceTo2D(other) : Integer.MAX_VALUE;
	}

	public WorldArea toWorldArea()
	{
		return new WorldArea(this, 1, 1);
	}

	@Override
	public boolean equals(Object o)
	{
		return o instanceof WorldPoint && ((WorldPoint) o).x == x && ((WorldPoint) o).y == y && ((WorldPoint) o).plane == plane;
	}

	@Override
	public int hashCode()
	{
		return (x * 31 + y) * 31 + plane;
	}

	/**
	 * This prints as (x, y, plane), while RuneLite's generated form is WorldPoint(x=.., y=..,
	 * plane=..).
	 */
	@Override
	public String toString()
	{
		return "(" + x + ", " + y + ", " + plane + ")";
	}
}
