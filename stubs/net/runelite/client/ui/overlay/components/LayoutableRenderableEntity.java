// Stand-in for the client's overlay components: a part of a panel that draws itself.
package net.runelite.client.ui.overlay.components;

import java.awt.Dimension;
import java.awt.Graphics2D;

public interface LayoutableRenderableEntity
{
	Dimension render(Graphics2D graphics);
}
