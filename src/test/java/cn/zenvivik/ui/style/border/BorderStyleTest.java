/*
 * Checks that each border style parses from its type byte, survives copy() with its fields, and
 * paints the expected lines or image region; UiCanvas records each draw call as a string so the
 * tests compare the text.
 */
package cn.zenvivik.ui.style.border;

import static org.junit.Assert.*;

import java.util.Arrays;

import org.junit.Test;

import unnamed.DataReader;
import unnamed.Texture;
import unnamed.UiCanvas;

/**
 * The border styles as a widget reads them (BaseStyle.parseStyle), copies them and paints its
 * border with them on the canvas.
 */
public class BorderStyleTest {

	@Test
	public void eachTypeByteParsesToItsStyleAndCopies() {
		Class<?>[] kinds = { LineStyle.class, RectSytle.class, RoundStyle.class, ImageStyle.class, ImageRoundStyle.class,
				SingleDirection.class, DoubleDirection.class };
		// The loop index is the type byte, so kinds lists the styles in type order 0 to 6.
		for (int t = 0; t < kinds.length; t++) {
			BaseStyle s = BaseStyle.parseStyle(new DataReader(new byte[] { (byte) t }));
			assertEquals(kinds[t], s.getClass());
			// The offsets are set after parsing so that the check on the copy shows copy() carries
			// them.
			s.offsetX = 3;
			s.offsetY = 4;
			BaseStyle c = s.copy();
			assertNotSame(s, c);
			assertEquals(kinds[t], c.getClass());
			assertEquals(3, c.offsetX);
			assertEquals(4, c.offsetY);
		}
		// Byte 7, one past the last type, parses to no style.
		assertNull(BaseStyle.parseStyle(new DataReader(new byte[] { 7 })));
	}

	@Test
	public void aLineStyleCopiesAndPaintsItsFields() {
		LineStyle s = new LineStyle();
		s.color = 0x123456;
		s.alpha = 0x80;
		s.thickness = 2;
		s.offsetX = 5;
		LineStyle c = (LineStyle) s.copy();
		assertEquals(0x123456, c.color);
		assertEquals(0x80, c.alpha);
		assertEquals(2, c.thickness);
		UiCanvas g = new UiCanvas();
		c.paintArea(g, 0, 0, 30, 20);
		// Two outlines, the second one unit inside the first, inset by the offset on x.
		assertEquals(8, g.calls.size());
		// The colour text is alpha 0x80 then colour 0x123456, and the top edge runs from 5 to 25,
		// inset by offsetX 5 at each end of width 30.
		assertEquals("line 5,0 25,0 80123456", g.calls.get(0));
		assertEquals("line 6,1 24,1 80123456", g.calls.get(4));

		// Round corners pull the edge ends in by 3 more (8 to 22), and the fifth call is the
		// corner's diagonal from (5,3) to (8,0).
		c.isRoundCorner = true;
		c.thickness = 1;
		g.calls.clear();
		c.paintArea(g, 0, 0, 30, 20);
		assertEquals(8, g.calls.size());
		assertEquals("line 8,0 22,0 80123456", g.calls.get(0));
		assertEquals("line 5,3 8,0 80123456", g.calls.get(4));
	}

	@Test
	public void theOtherStylesPaintInTheCanvasColour() {
		UiCanvas g = new UiCanvas();
		// None of these styles sets a colour, so every line takes this one.
		g.setColor(0xFF00FF00);
		new RectSytle().paintArea(g, 0, 0, 10, 10);
		assertEquals(Arrays.asList("line 0,0 10,0 ff00ff00", "line 0,10 10,10 ff00ff00", "line 0,0 0,10 ff00ff00",
				"line 10,0 10,10 ff00ff00"), g.calls);
		g.calls.clear();
		new SingleDirection().paintArea(g, 0, 0, 10, 10);
		new DoubleDirection().paintArea(g, 0, 0, 10, 10);
		// SingleDirection draws only the bottom edge; DoubleDirection draws the top, then the
		// bottom.
		assertEquals(Arrays.asList("line 0,10 10,10 ff00ff00", "line 0,0 10,0 ff00ff00", "line 0,10 10,10 ff00ff00"), g.calls);
		g.calls.clear();
		new RoundStyle().paintArea(g, 0, 0, 10, 10);
		assertEquals(8, g.calls.size());

		ImageRoundStyle image = new ImageRoundStyle();
		g.calls.clear();
		// With no image set, the rounded image style still draws eight lines.
		image.paintArea(g, 0, 0, 10, 10);
		assertEquals(8, g.calls.size());
		image.image = new Texture();
		ImageStyle plain = new ImageStyle();
		plain.image = image.image;
		g.calls.clear();
		((ImageStyle) plain.copy()).paintArea(g, 2, 2, 10, 10);
		assertEquals(Arrays.asList("region 0,0 10x10 at 2,2"), g.calls);
	}
}
