package unnamed;

/**
 * A 2D int point held in script values and point tables.
 */
public class Point {
	public int x;
	public int y;

	public Point() {
	}

	public Point(int x, int y) {
		this.x = x;
		this.y = y;
	}

	public Point copy() {
		return new Point(x, y);
	}

	/**
	 * Copies the values, so later changes to p do not reach this point.
	 */
	public void set(Point p) {
		this.x = p.x;
		this.y = p.y;
	}
}
