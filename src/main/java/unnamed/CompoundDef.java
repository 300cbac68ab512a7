package unnamed;

/**
 * Constant-volume joint definition (type 11): the bodies, in order around a ring, keep the area
 * their centres enclose; neighbours are held by distance joints, soft when frequency is above 0.
 */
public class CompoundDef extends BehaviorDef {
	/**
	 * Starts empty, not null, so the length and copy work before the first body is added.
	 */
	public PhysicsBody[] bodies = new PhysicsBody[0];
	public float frequency;
	public float damping;

	public CompoundDef() {
		type = 11;
	}

	/** Adds a body to the ring; the first two are also the joint's shapeA and shapeB. */
	public void addBody(PhysicsBody body) {
		// A new array on each call, so an array handed out earlier still holds the old ring.
		PhysicsBody[] more = new PhysicsBody[bodies.length + 1];
		System.arraycopy(bodies, 0, more, 0, bodies.length);
		more[bodies.length] = body;
		bodies = more;
		if (bodies.length == 1) {
			shapeA = body;
		} else if (bodies.length == 2) {
			shapeB = body;
		}
	}
}
