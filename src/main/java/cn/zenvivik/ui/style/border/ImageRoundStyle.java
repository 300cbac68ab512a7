package cn.zenvivik.ui.style.border;

import unnamed.Canvas2;
import unnamed.Texture;

public class ImageRoundStyle extends BaseStyle {
	/** The border image; the copy shares it. No data sets it (parseStyle reads only the type), so it stays null. */
	public Texture image;

	@Override
	public BaseStyle getcopy() {
		ImageRoundStyle c = new ImageRoundStyle();
		c.image = image;
		return c;
	}

	/**
	 * Draws the image over the area, cut to its size, then outlines it with round corners in the
	 * canvas colour.
	 */
	@Override
	protected void paintSytle(Canvas2 g, int x, int y, int w, int h) {
		if (image != null)
			g.drawRegion(image, 0, 0, w, h, 0, x, y, 0);
		outline(g, x, y, w, h, CORNER, g.getColor());
	}

}
