package unnamed;

/**
 * A glyph's cell in the font's glyph atlas: its number and its pixel rectangle.
 */
public class GlyphEntry extends LinkedNode {
	public int index;
	/**
	 * x and y place the cell in the atlas; width and height size it, all in pixels.
	 */
	public int x;
	public int y;
	public int width;
	public int height;
}
