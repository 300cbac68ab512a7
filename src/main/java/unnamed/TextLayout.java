package unnamed;

/**
 * A text laid out by TextLayoutEngine and cached by text. layoutText fills glyphs, fontIds and
 * lineSizes per line (width, height); buildLayout keeps its ticker data in glyphs only. The scroll
 * fields carry the scrolling state from one draw to the next.
 */
public class TextLayout {
	/**
	 * Indexed by line first. buildLayout fills only this array.
	 */
	public short[][] glyphs;
	public byte[][] fontIds;
	/**
	 * Each line's entry holds its width, then its height.
	 */
	public short[][] lineSizes;
	public short maxWidth;
	public short totalHeight;
	/** The clip size the layout was made for. */
	public short width;
	public short height;
	public short scrollPos;
	public short interval;
	public short pauseCount;
	public short scrollLine;
	public short scrollLimit;
}
