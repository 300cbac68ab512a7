package cn.zenvivik.ui.style.border;

import unnamed.Canvas2;

public class LineStyle extends BaseStyle {

	public int color;
	public int alpha;
	/**
	 * Thickness defaults to one unit; the other fields default to zero or false.
	 */
	public short thickness = 1;
	public boolean isRoundCorner = false;

	@Override
	public BaseStyle getcopy() {
		LineStyle c = new LineStyle();
		c.color = color;
		c.alpha = alpha;
		c.thickness = thickness;
		c.isRoundCorner = isRoundCorner;
		return c;
	}

	/**
	 * Outlines the area in color with alpha, thickness lines deep (inwards), with the corners cut
	 * round when isRoundCorner is set. An alpha of 0, which no reader sets (parseStyle reads only
	 * the type byte), outlines in the canvas colour as RectSytle does.
	 */
	@Override
	protected void paintSytle(Canvas2 g, int x, int y, int w, int h) {
		int argb = alpha == 0 ? g.getColor() : (alpha & 0xFF) << 24 | (color & 0xFFFFFF);
		for (int i = 0; i < thickness; i++)
			outline(g, x + i, y + i, w - i * 2, h - i * 2, isRoundCorner ? CORNER : 0, argb);
	}

}
