// Stand-in for the client's overlays: something the client draws over the game each frame.
package net.runelite.client.ui.overlay;

import java.awt.Dimension;
import java.awt.Graphics2D;

public abstract class Overlay
{
	private OverlayPosition position;

	public abstract Dimension render(Graphics2D graphics);

	public void setPosition(OverlayPosition position)
	{
		this.position = position;
	}
}
