package unnamed;

/**
 * Input of a ray cast against a shape: the ray runs from p1 towards p2, and only hits at a
 * fraction of at most maxFraction of p1..p2 count.
 */
public class Pool2 {
	public final Vector2D p1 = new Vector2D();
	public final Vector2D p2 = new Vector2D();
	/**
	 * A hit at fraction f lies at p1 + f(p2 - p1), so 1 ends at p2.
	 */
	public float maxFraction;
}
