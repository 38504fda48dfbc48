// Stand-in for the client's overlays: an overlay that draws the panel its subclass fills each frame.
package net.runelite.client.ui.overlay;

import java.awt.Dimension;
import java.awt.Graphics2D;

import net.runelite.client.ui.overlay.components.PanelComponent;

public abstract class OverlayPanel extends Overlay
{
	protected final PanelComponent panelComponent = new PanelComponent();

	@Override
	public Dimension render(Graphics2D graphics)
	{
		final Dimension dimension = panelComponent.render(graphics);
		panelComponent.getChildren().clear();
		return dimension;
	}
}
