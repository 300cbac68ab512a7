package unnamed;

public class Mesh {
	public float fraction = 0.0F;
	/**
	 * normal is final, so the vector is only mutated and never replaced.
	 */
	public final Vector2D normal = new Vector2D();
}
