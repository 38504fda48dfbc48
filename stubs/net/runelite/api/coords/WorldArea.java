// Stand-in for the game client's API: a rectangle of tiles on one plane.
package net.runelite.api.coords;

public class WorldArea
{
	private final WorldPoint southWest;
	private final int width;
	private final int height;

	public WorldArea(WorldPoint southWest, int width, int height)
	{
		this.southWest = southWest;
		this.width = width;
		this.height = height;
	}

	public boolean contains(WorldPoint point)
	{
		return point.getPlane() == southWest.getPlane()
			&& point.getX() >= southWest.getX() && point.getX() < southWest.getX() + width
			&& point.getY() >= southWest.getY() && point.getY() < southWest.getY() + height;
	}
}
