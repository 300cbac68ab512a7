package unnamed;

/**
 * Holds one cached array of vectors (VectorArrayCache).
 */
public class VectorArrayHolder {
	/**
	 * The field is final, but the array's elements can still be replaced.
	 */
	public final Vector2D[] vectors;

	public VectorArrayHolder(Vector2D[] vectors) {
		this.vectors = vectors;
	}
}
