package unnamed;

/**
 * A collision shape of the 2D physics world, in body-local coordinates. The type says the form:
 * 0 circle (CircleCollisionShape), 1 polygon (PolygonCollisionShape), 2 edge
 * (EdgeCollisionShape), 3 chain (ChainCollisionShape). radius is the skin around the shape.
 */
public abstract class CollisionShape {
	/**
	 * Fixed when the shape is made, so a shape never changes its form.
	 */
	public final byte type;
	public float radius;

	public CollisionShape(byte type) {
		this.type = type;
	}

	public int getType() {
		return type;
	}

	public float getRadius() {
		return radius;
	}

	public void setRadius(float radius) {
		this.radius = radius;
	}

	/** One for every form except the chain, which has one child edge per segment. */
	public int getChildCount() {
		return 1;
	}

	/** A copy scaled, moved and flipped as the caller's scene node is, or null if the form has none. */
	public CollisionShape transformed(float centerX, float centerY, float scale, boolean hflip, boolean vflip) {
		// The base form gives null, so callers must check before using the copy.
		return null;
	}

	/** Reads the form's own fields; the type byte in front is read by FixtureDef. */
	public void read(DataReader reader) {
		// The skin radius is the first field after the type byte.
		radius = reader.readFloat();
	}

	/**
	 * Casts the ray input (p1 towards p2, up to maxFraction) at child childIndex of this shape
	 * placed by xf; on a hit, output gets the fraction (progress) and the surface normal (state).
	 */
	public abstract boolean raycast(Mesh output, Pool2 input, Transform2 xf, int childIndex);

	public abstract void computeMass(MassData massData, float density);

	/**
	 * childIndex runs from 0 to below getChildCount.
	 */
	public abstract void computeAABB(AABB aabb, Transform2 xf, int childIndex);

	public abstract CollisionShape clone();
}
