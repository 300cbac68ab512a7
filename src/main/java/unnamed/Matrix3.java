package unnamed;

/**
 * A 2D point or vector with float coordinates, used by the 2D transforms (Sprite2) and input
 * hit tests.
 */
public class Matrix3 {
	public float x;
	public float y;

	public Matrix3() {
	}

	public Matrix3(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public Matrix3 set(float x, float y) {
		this.x = x;
		this.y = y;
		return this;
	}

	public Matrix3 setFrom(Matrix3 v) {
		this.x = v.x;
		this.y = v.y;
		return this;
	}

	public Matrix3 setZero() {
		this.x = 0.0F;
		this.y = 0.0F;
		return this;
	}

	@Override
	public String toString() {
		return "(" + x + "," + y + ")";
	}
}
