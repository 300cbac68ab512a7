package unnamed;

/**
 * A body's velocity while the world solves a step.
 */
public class Velocity {
	/**
	 * The field is final, so the same vector stays, with x and y changed in place.
	 */
	public final Vector2D linear = new Vector2D();
	public float angular;
}
