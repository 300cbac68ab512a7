package unnamed;

import java.io.InputStream;

/**
 * One bitmap font of a TextLayoutEngine, read from its ".wbl" file: the tag that text markup
 * selects it by, and per glyph its character, its place in the engine's texture (glyphX, glyphY)
 * and its width and height. defaultIndex is the glyph drawn for a character the font lacks, or -1
 * when there is none.
 */
public class FontFile {
	public TextLayoutEngine engine;
	public String tag = "default";
	public char[] chars = new char[0];
	public short[] glyphX = new short[0];
	public short[] glyphY = new short[0];
	public byte[] widths = new byte[0];
	public byte[] heights = new byte[0];
	public int defaultIndex = -1;

	public FontFile(TextLayoutEngine engine) {
		this.engine = engine;
	}

	/**
	 * The ".wbl" layout is not known yet (no font file or reader of one is in the sources), so this
	 * refuses instead of guessing it.
	 */
	public void read(InputStream in) {
		throw new UnsupportedOperationException("FontFile: the .wbl font layout is not known yet");
	}

	/**
	 * The glyph of ch, or defaultIndex when the font has none.
	 */
	public int glyphIndex(char ch) {
		for (int i = 0; i < chars.length; i++) {
			if (chars[i] == ch) {
				return i;
			}
		}
		return defaultIndex;
	}
}
