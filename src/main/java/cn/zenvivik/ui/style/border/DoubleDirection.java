package cn.zenvivik.ui.style.border;

import unnamed.Canvas2;

public class DoubleDirection extends BaseStyle {

	/**
	 * Returns null, so copy() on this style throws a NullPointerException.
	 */
	@Override
	public BaseStyle getcopy() {
		return null;
	}

	/**
	 * Draws nothing; the area is accepted and ignored.
	 */
	@Override
	protected void paintSytle(Canvas2 g, int x, int y, int w, int h) {

	}

}
