package cn.zenvivik.ui.style.border;

import unnamed.Canvas2;

public class DoubleDirection extends BaseStyle {

	@Override
	public BaseStyle getcopy() {
		return new DoubleDirection();
	}

	/**
	 * Draws two lines in the canvas colour, along the top and bottom edges of the area.
	 */
	@Override
	protected void paintSytle(Canvas2 g, int x, int y, int w, int h) {
		g.drawLine(x, y, x + w, y, g.getColor());
		g.drawLine(x, y + h, x + w, y + h, g.getColor());
	}

}
