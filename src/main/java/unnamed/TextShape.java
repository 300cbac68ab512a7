package unnamed;

/**
 * Emitter shape of type 4, which spawns on a text. Its data format is not in the sources, so it is
 * the plainest that spawns on a text (a guess): Spawner's data, then the text (a string) and the
 * width of one character cell (a float). The characters stand in a row of cells from the origin,
 * and the middles of the cells that hold something other than a space are the shape's corners, as
 * PolyShape walks them (modes 0 to 2, back to the first) or spawns on them (mode 3).
 */
public class TextShape extends PolyShape {
	public String text = "";
	public float cellWidth = 10.0F;

	@Override
	protected void readCorners(DataReader r) {
		text = r.readString();
		cellWidth = r.readFloat();
		// Counted first, so the arrays are made at their exact size.
		int n = 0;
		for (int i = 0; i < text.length(); i++) {
			if (text.charAt(i) != ' ')
				n++;
		}
		xs = new float[n];
		ys = new float[n];
		n = 0;
		for (int i = 0; i < text.length(); i++) {
			if (text.charAt(i) != ' ')
				xs[n++] = (i + 0.5F) * cellWidth;
		}
	}
}
