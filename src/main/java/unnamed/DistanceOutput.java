package unnamed;

/**
 * Result of a distance query (DistanceSolver.computeDistance): the closest points on the two
 * shapes, their distance, and the iterations taken.
 */
public class DistanceOutput {
	public final Vector2D pointA = new Vector2D();
	public final Vector2D pointB = new Vector2D();
	public float distance;
	public int iterations;
}
