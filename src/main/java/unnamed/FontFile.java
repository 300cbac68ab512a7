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
	 * Reads the font from its ".wbl" file. No font file or writer of one is in the sources, so the
	 * layout is the plainest that gives what the layout engine reads (a guess), big-endian as
	 * DataReader reads: a short glyph count, then per glyph its character (a short, UTF-16), its
	 * place in the texture (glyphX and glyphY, shorts) and its width and height (unsigned bytes),
	 * then the default glyph's index as a short (-1 for none). The file holds the one font that
	 * TextLayoutEngine.isReady puts at fonts[0], whose tag stays "default".
	 */
	public void read(InputStream in) {
		DataReader reader = new DataReader(in);
		// The count is a signed short: at most 32767 glyphs, and a stored value above that reads
		// negative and makes the array creation throw.
		int count = reader.readShort();
		chars = new char[count];
		glyphX = new short[count];
		glyphY = new short[count];
		widths = new byte[count];
		heights = new byte[count];
		for (int i = 0; i < count; i++) {
			// The cast keeps all 16 bits, so characters above 0x7FFF come through the signed read
			// intact.
			chars[i] = (char) reader.readShort();
			glyphX[i] = reader.readShort();
			glyphY[i] = reader.readShort();
			// Width and height stay signed bytes; sizes above 127 read negative unless masked with
			// 0xFF.
			widths[i] = reader.readByte();
			heights[i] = reader.readByte();
		}
		defaultIndex = reader.readShort();
	}

	/**
	 * The glyph of ch, or defaultIndex when the font has none.
	 */
	public int glyphIndex(char ch) {
		for (int i = 0; i < chars.length; i++) {
			// The first match wins when a character appears twice.
			if (chars[i] == ch) {
				return i;
			}
		}
		return defaultIndex;
	}
}
