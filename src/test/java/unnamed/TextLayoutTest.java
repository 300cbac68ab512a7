package unnamed;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import project.zjcs3d2.StartGame;

/**
 * The engine's text layout (BitmapFontGenerator for the system font modes): it wraps at the
 * width, breaks lines at '\n' and '~', measures the lines, and draws each glyph from the font's
 * glyph atlas, where the glyph cache renders a glyph once.
 */
@RunWith(RobolectricTestRunner.class)
public class TextLayoutTest {
	RecordingGL gl;
	TextLayoutEngine font;
	int w;
	int h;

	@Before
	public void start() throws Exception {
		StartGame.start(1);
		gl = new RecordingGL();
		ShaderFactory.getInstance().getSource().gl = gl;
		font = TextLayoutEngine.forMode(0);
		w = font.glyphWidth('a');
		h = font.getLineHeight();
	}

	@Test
	public void textWrapsAtTheWidthBreaksLinesAndMeasures() {
		assertTrue(font instanceof BitmapFontGenerator);
		// A width of 2w + 1 holds two 'a' but not three, so "aaaaa" becomes lines of 2, 2 and 1.
		// lineSizes holds each line's (width, height), so maxWidth is 2w and totalHeight is 3h.
		TextLayout layout = font.layoutText("aaaaa", 2 * w + 1, 100, 0);
		assertEquals(3, layout.glyphs.length);
		assertArrayEquals(new short[] { 'a', 'a' }, layout.glyphs[0]);
		assertArrayEquals(new short[] { 'a', 'a' }, layout.glyphs[1]);
		assertArrayEquals(new short[] { 'a' }, layout.glyphs[2]);
		assertArrayEquals(new short[] { (short) (2 * w), (short) h }, layout.lineSizes[0]);
		assertArrayEquals(new short[] { (short) w, (short) h }, layout.lineSizes[2]);
		assertEquals(2 * w, layout.maxWidth);
		assertEquals(3 * h, layout.totalHeight);

		// A width of 100 glyphs keeps wrapping out of the way, so only '~' and '\n' break these
		// lines.
		layout = font.layoutText("a~aa\nb", 100 * w, 100, 0);
		assertEquals(3, layout.glyphs.length);
		assertArrayEquals(new short[] { 'a' }, layout.glyphs[0]);
		assertArrayEquals(new short[] { 'a', 'a' }, layout.glyphs[1]);
		assertArrayEquals(new short[] { 'b' }, layout.glyphs[2]);

		// A line full just before a space: its last character starts the next line.
		layout = font.layoutText("aaa b", 2 * w + 1, 100, 0);
		assertArrayEquals(new short[] { 'a', 'a' }, layout.glyphs[0]);
		assertEquals('a', layout.glyphs[1][0]);
		// Markup tags are laid out as nothing.
		assertArrayEquals(new short[] { 'a', 'a' }, font.layoutText("<b>a</b>a", 100 * w, 100, 0).glyphs[0]);
	}

	@Test
	public void aBitmapFontsTickerDrawsEachGlyphsCellAndSkipsACharacterItLacks() throws Exception {
		StartGame.assets("font.wbl", TouchInputTest.font(), "font.png", ScreenWidgetTest.png(16, 16));
		TextLayoutEngine bitmap = TextLayoutEngine.forResource("font");
		bitmap.isReady();
		UiCanvas canvas = new UiCanvas();
		canvas.setClip(0, 0, 100, 20);
		// The ticker starts at the clip's centre and moves a pixel left each draw.
		bitmap.drawScrolling(canvas, "H?i");
		assertEquals(Arrays.asList("region 0,0 8x10 at 49,0", "region 8,0 4x10 at 57,0"), canvas.calls);
	}

	@Test
	public void glyphsComeFromTheAtlasThroughTheGlyphCache() {
		Canvas2 canvas = Engine.getGraphics();
		Viewport.set(800, 480);
		canvas.setClip(0, 0, 800, 480);
		assertTrue(font.isReady());
		canvas.beginBatch();
		font.drawStringAt(canvas, 0, 0, "abca", 0);
		canvas.endBatch();

		List<String> uploads = new ArrayList<String>();
		for (String call : gl.calls) {
			if (call.startsWith("glTexSubImage2D")) {
				uploads.add(call);
			}
		}
		// Each glyph is rendered once, into the next cell of the atlas.
		assertEquals(3, uploads.size());
		// The cells are h by h, side by side along x. The last 'a' reuses the first cell, so four
		// characters give three uploads.
		assertEquals("glTexSubImage2D 0 0 " + h + "x" + h, uploads.get(0));
		assertEquals("glTexSubImage2D " + h + " 0 " + h + "x" + h, uploads.get(1));
		assertEquals("glTexSubImage2D " + 2 * h + " 0 " + h + "x" + h, uploads.get(2));
		float[][] quads = gl.drawnVertices.get(0);
		// Four glyphs of four vertices each. Vertex 4 starts the second glyph, whose u of h / 512
		// puts its cell h across a 512-wide atlas. Vertex 12 is the fourth glyph: it shares the
		// first glyph's u and sits at x 3w.
		assertEquals(16, quads.length);
		assertEquals(0, quads[0][2], 1e-6F);
		assertEquals(h / 512.0F, quads[4][2], 1e-6F);
		assertEquals(quads[0][2], quads[12][2], 1e-6F);
		assertEquals(3 * w, quads[12][0], 1e-6F);
	}
}
