package unnamed;

/**
 * An axis-aligned bounding box of the 2D physics world: lowerBound is the corner with the smaller
 * coordinates, upperBound the one with the larger.
 */
public class AABB {
	public final Vector2D lowerBound = new Vector2D();
	public final Vector2D upperBound = new Vector2D();

	/** This box becomes the smallest box around a and b; this may be a or b. */
	public final void combine(AABB a, AABB b) {
		lowerBound.x = a.lowerBound.x < b.lowerBound.x ? a.lowerBound.x : b.lowerBound.x;
		lowerBound.y = a.lowerBound.y < b.lowerBound.y ? a.lowerBound.y : b.lowerBound.y;
		upperBound.x = a.upperBound.x > b.upperBound.x ? a.upperBound.x : b.upperBound.x;
		upperBound.y = a.upperBound.y > b.upperBound.y ? a.upperBound.y : b.upperBound.y;
	}

	/** The perimeter, which the tree uses as the cost of a box. */
	public final float getArea() {
		// E.g. a box from (0, 0) to (3, 2) gives 2 * (3 + 2) = 10.
		return 2.0F * (upperBound.x - lowerBound.x + upperBound.y - lowerBound.y);
	}

	/**
	 * Boxes that only touch count as overlapping, since only a strictly positive gap on some axis
	 * separates them.
	 */
	public static final boolean overlaps(AABB a, AABB b) {
		if (b.lowerBound.x - a.upperBound.x > 0.0F || b.lowerBound.y - a.upperBound.y > 0.0F) {
			return false;
		}
		if (a.lowerBound.x - b.upperBound.x > 0.0F || a.lowerBound.y - b.upperBound.y > 0.0F) {
			return false;
		}
		return true;
	}
}
