package unnamed;

/**
 * A 2x2 matrix, the rotation and scale part of a 2D transform (Sprite2). m01 is row 0, column 1.
 */
public class Matrix2 {
	public float m00;
	public float m01;
	public float m10;
	public float m11;

	public Matrix2 setIdentity() {
		m00 = 1.0F;
		m01 = 0.0F;
		m10 = 0.0F;
		m11 = 1.0F;
		return this;
	}

	public Matrix2 setFrom(Matrix2 m) {
		m00 = m.m00;
		m01 = m.m01;
		m10 = m.m10;
		m11 = m.m11;
		return this;
	}

	@Override
	public String toString() {
		// Row 0 is printed above row 1, so m01 sits beside m00.
		return "[" + m00 + "," + m01 + "]\n[" + m10 + "," + m11 + "]";
	}
}
