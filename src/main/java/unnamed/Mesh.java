package unnamed;

public class Mesh {
	public float progress = 0.0F;
	/**
	 * state is final, so the block is only mutated and never replaced.
	 */
	public final Vector2D state = new Vector2D();
}
