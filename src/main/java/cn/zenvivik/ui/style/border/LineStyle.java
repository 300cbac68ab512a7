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

	/**
	 * Returns null, so copy() on this style throws a NullPointerException and none of these fields
	 * are copied.
	 */
	@Override
	public BaseStyle getcopy() {
		return null;
	}

	@Override
	protected void paintSytle(Canvas2 g, int x, int y, int w, int h) {

	}

}
