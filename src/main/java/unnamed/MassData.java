package unnamed;

/**
 * This holds the mass data computed for a shape.
 */
public class MassData {
	public MassData() {
		inertia = 0.0f;
		mass = 0.0f;
		center = new Vector22();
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
	public final Vector22 center;

	/**
	 * Stream order is mass, center, inertia.
	 */
	public void read(BinaryReader r) {
		mass = r.readFloat();
		center.read(r);
		inertia = r.readFloat();
	}
}
