package cn.zenvivik.ui.style.border;

import unnamed.Canvas2;

public class RoundStyle extends BaseStyle {

	@Override
	public BaseStyle getcopy() {
		return new RoundStyle();
	}

	/**
	 * Outlines the area in the canvas colour with its corners cut round.
	 */
	@Override
	protected void paintSytle(Canvas2 g, int x, int y, int w, int h) {
		outline(g, x, y, w, h, CORNER, g.getColor());
	}

}
