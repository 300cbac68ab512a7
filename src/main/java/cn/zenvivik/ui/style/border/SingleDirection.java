package cn.zenvivik.ui.style.border;

import unnamed.Canvas2;

public class SingleDirection extends BaseStyle {

	@Override
	public BaseStyle getcopy() {
		return new SingleDirection();
	}

	/**
	 * Draws one line in the canvas colour, along the bottom edge of the area.
	 */
	@Override
	protected void paintSytle(Canvas2 g, int x, int y, int w, int h) {
		g.drawLine(x, y + h, x + w, y + h, g.getColor());
	}

}
