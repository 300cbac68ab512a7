package unnamed;

/**
 * A kart's box on the ground plane: its centre (x, z), half width across and half depth along the
 * kart, turned by angle (radians, 0 facing positive z). overlaps tests two boxes and leaves their
 * gap in distance.
 */
public class OrientedBox {
	public float x;
	public float z;
	public float halfWidth;
	public float halfDepth;
	public float angle;
	/** The gap left by the last overlaps test: positive while the boxes are apart, 0 or less once they meet. */
	public float distance;

	public void set(float x, float z, float halfWidth, float halfDepth, float angle) {
		this.x = x;
		this.z = z;
		this.halfWidth = halfWidth;
		this.halfDepth = halfDepth;
		this.angle = angle;
	}

	/**
	 * Separating-axis test over the side and forward axes of both boxes. The largest separation
	 * found is stored in the distance of both; the boxes overlap when it is 0 or less.
	 */
	public static boolean overlaps(OrientedBox a, OrientedBox b) {
		float sinA = (float) Math.sin(a.angle);
		float cosA = (float) Math.cos(a.angle);
		float sinB = (float) Math.sin(b.angle);
		float cosB = (float) Math.cos(b.angle);
		// a's side axis, (cos, -sin): the x axis when the angle is 0.
		float gap = separation(a, b, cosA, -sinA);
		// a's forward axis, (sin, cos): the z axis when the angle is 0.
		gap = Math.max(gap, separation(a, b, sinA, cosA));
		// Both axes of b come next. A positive gap on any of the four axes means the boxes are
		// apart.
		gap = Math.max(gap, separation(a, b, cosB, -sinB));
		gap = Math.max(gap, separation(a, b, sinB, cosB));
		// Example: two unturned 2x2 boxes centred at x 0 and x 3 give a gap of 1 on x and -2 on z,
		// so distance is 1 and there is no overlap.
		a.distance = gap;
		b.distance = gap;
		return gap <= 0.0F;
	}

	/** How far apart the two boxes' shadows on the unit axis (ux, uz) are; negative when they overlap. */
	static float separation(OrientedBox a, OrientedBox b, float ux, float uz) {
		// abs makes the result the same whichever box is a.
		float centres = Math.abs((b.x - a.x) * ux + (b.z - a.z) * uz);
		return centres - a.radius(ux, uz) - b.radius(ux, uz);
	}

	/** Half the length of this box's shadow on the unit axis (ux, uz). */
	float radius(float ux, float uz) {
		// sin and cos are worked out again on every call.
		float sin = (float) Math.sin(angle);
		float cos = (float) Math.cos(angle);
		// halfWidth is projected along the side axis and halfDepth along the forward axis, as in
		// overlaps.
		return halfWidth * Math.abs(cos * ux - sin * uz) + halfDepth * Math.abs(sin * ux + cos * uz);
	}
}
