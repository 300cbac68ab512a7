package cn.zenvivik.ui.style.border;

import unnamed.Canvas2;

public class RectSytle extends BaseStyle {

	@Override
	public BaseStyle getcopy() {
		return new RectSytle();
	}

	/**
	 * Outlines the area in the canvas colour.
	 */
	@Override
	protected void paintSytle(Canvas2 g, int x, int y, int w, int h) {
		outline(g, x, y, w, h, 0, g.getColor());
	}

}
