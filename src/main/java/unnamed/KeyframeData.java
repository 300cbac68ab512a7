package unnamed;

/**
 * The start and end places of a triangle's three corners (RectShape2), between which the shape
 * moves by a keyframe track's progress.
 */
public class KeyframeData {
	public int x0Start, y0Start, x1Start, y1Start, x2Start, y2Start;
	public int x0End, y0End, x1End, y1End, x2End, y2End;

	/** Reads the three start corners (x, y), then the three end corners, as ints. */
	public void readFrom(DataReader d) {
		// The read order must match the data: start corners x0, y0, x1, y1, x2, y2, then the end
		// corners in the same order, twelve ints in all.
		x0Start = d.readInt();
		y0Start = d.readInt();
		x1Start = d.readInt();
		y1Start = d.readInt();
		x2Start = d.readInt();
		y2Start = d.readInt();
		x0End = d.readInt();
		y0End = d.readInt();
		x1End = d.readInt();
		y1End = d.readInt();
		x2End = d.readInt();
		y2End = d.readInt();
	}
}
