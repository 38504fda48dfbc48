// Stand-in for the client's overlay components: a line with a left and a right text.
package net.runelite.client.ui.overlay.components;

import java.awt.Dimension;
import java.awt.Graphics2D;

public class LineComponent implements LayoutableRenderableEntity
{
	private final String left;
	private final String right;

	private LineComponent(String left, String right)
	{
		this.left = left;
		this.right = right;
	}

	public static Builder builder()
	{
		return new Builder();
	}

	@Override
	public Dimension render(Graphics2D graphics)
	{
		// Right text sits at x 130, width 0; RuneLite right-aligns it to the panel width.
		final int height = graphics.getFontMetrics().getHeight();
		graphics.drawString(String.valueOf(left), 0, height);
		graphics.drawString(String.valueOf(right), 130, height);
		return new Dimension(0, height);
	}

	public static class Builder
	{
		private String left;
		private String right;

		public Builder left(String left)
		{
			this.left = left;
			return this;
		}

		public Builder right(String right)
		{
			this.right = right;
			return this;
		}

		public LineComponent build()
		{
			return new LineComponent(left, right);
		}
	}
}
