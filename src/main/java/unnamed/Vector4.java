package unnamed;

/**
 * Four floats x, y, z, w, such as the uv rectangle (u, v, width, height) handed to a shader.
 */
public class Vector4 {
	public float x;
	public float y;
	public float z;
	public float w;

	/**
	 * This returns nothing, so unlike Vector2D it does not chain.
	 */
	public void set(float x, float y, float z, float w) {
		this.x = x;
		this.y = y;
		this.z = z;
		this.w = w;
	}
}
