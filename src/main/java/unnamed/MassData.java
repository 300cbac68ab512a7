package unnamed;

/**
 * This holds the mass data computed for a shape.
 */
public class MassData {
	public MassData() {
		inertia = 0.0f;
		mass = 0.0f;
		center = new Vector2D();
	}

	public MassData(MassData other) {
		mass = other.mass;
		inertia = other.inertia;
		// center is cloned so the copy does not share the vector with other.
		center = other.center.clone();
	}

	@Override
	public MassData clone() {
		return new MassData(this);
	}

	/** The mass of the shape. */
	public float mass;

	/** The area moment of inertia about the local origin. */
	public float inertia;

	/** The center of mass of the shape. */
	public final Vector2D center;

	/**
	 * Stream order is mass, center, inertia.
	 */
	public void read(DataReader r) {
		mass = r.readFloat();
		center.read(r);
		inertia = r.readFloat();
	}
}
