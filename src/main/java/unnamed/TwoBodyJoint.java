package unnamed;

/**
 * Base of the joints the developers wrote (AngleJoint, PathConstraint, PointerJoint, ProxyJoint,
 * RopeJoint, ShapeJoint): what each takes from its two bodies when the solver starts a step (their
 * island indices, local centres, inverse masses and inverse inertias), and the steps the point
 * joints share: the lever arms to the anchors, the point mass, and the point velocity and position solves.
 */
public abstract class TwoBodyJoint extends Behavior2 {
	/**
	 * These index the solver's per-body arrays for the step and are valid only after
	 * captureBodies.
	 */
	protected int indexA;
	protected int indexB;
	protected final Vector2D localCenterA = new Vector2D();
	protected final Vector2D localCenterB = new Vector2D();
	protected float invMassA;
	protected float invMassB;
	protected float invIA;
	protected float invIB;

	protected TwoBodyJoint(PoolSource pool, BehaviorDef def) {
		super(pool, def);
	}

	/** Takes the two bodies' solver indices, local centres and inverse masses and inertias. */
	protected void captureBodies() {
		// The centres are copied rather than referenced, so the values stay as they were when
		// captured.
		indexA = shapeA.islandIndex;
		indexB = shapeB.islandIndex;
		localCenterA.set(shapeA.sweep.localCenter);
		localCenterB.set(shapeB.sweep.localCenter);
		invMassA = shapeA.invMass;
		invMassB = shapeB.invMass;
		invIA = shapeA.invInertia;
		invIB = shapeB.invInertia;
	}

	/**
	 * Writes the lever arms from the bodies' centres to their anchors (local to each body) into rA
	 * and rB, turned by the bodies' angles.
	 */
	protected void leverArms(Bounds posA, Bounds posB, Vector2D localAnchorA, Vector2D localAnchorB, Vector2D rA, Vector2D rB) {
		// Two rotations and one vector are popped here, and the pushes below must match those
		// counts or the pool drifts.
		Rotation2D qA = pool.popRotation().setAngle(posA.angle);
		Rotation2D qB = pool.popRotation().setAngle(posB.angle);
		Vector2D temp = pool.popVector();
		// temp is reused for both anchors, so rA is fully written before temp is overwritten for
		// B.
		Rotation2D.rotate(qA, temp.set(localAnchorA).subtract(localCenterA), rA);
		Rotation2D.rotate(qB, temp.set(localAnchorB).subtract(localCenterB), rB);
		pool.pushVectors(1);
		pool.pushRotations(2);
	}

	/** The point constraint's mass matrix k for the lever arms ra and rb. */
	protected void fillPointMass(Matrix22 k, Vector2D ra, Vector2D rb) {
		// k is [mA+mB + iA*rA.y^2 + iB*rB.y^2, off; off, mA+mB + iA*rA.x^2 + iB*rB.x^2]. It is
		// symmetric, so column0.y copies column1.x.
		k.column0.x = invMassA + invMassB + ra.y * ra.y * invIA + rb.y * rb.y * invIB;
		k.column1.x = -ra.y * ra.x * invIA - rb.y * rb.x * invIB;
		k.column0.y = k.column1.x;
		k.column1.y = invMassA + invMassB + ra.x * ra.x * invIA + rb.x * rb.x * invIB;
	}

	/**
	 * Removes the anchors' relative velocity through the point mass (the inverted k), adding the
	 * step's impulse to impulse.
	 */
	protected void solvePointVelocity(Velocity velA, Velocity velB, Vector2D rA, Vector2D rB, Matrix22 mass, Vector2D impulse) {
		// This is the anchors' relative velocity vB + wB x rB - vA - wA x rA, where w x r is
		// (-w*r.y, w*r.x).
		float cdotX = velB.linear.x - velB.angular * rB.y - velA.linear.x + velA.angular * rA.y;
		float cdotY = velB.linear.y + velB.angular * rB.x - velA.linear.y - velA.angular * rA.x;
		Vector2D delta = pool.popVector().set(-cdotX, -cdotY);
		// mass is the already inverted k, so a multiply gives this iteration's impulse with no
		// solve.
		Matrix22.multiplyToOut(mass, delta, delta);
		// Each iteration's impulse is added to the running total.
		impulse.add(delta);
		// The bodies get equal and opposite changes, weighted by inverse mass and inertia, so a
		// body with 0 inverse mass and inertia does not move.
		velA.linear.x -= invMassA * delta.x;
		velA.linear.y -= invMassA * delta.y;
		velA.angular -= invIA * Vector2D.cross(rA, delta);
		velB.linear.x += invMassB * delta.x;
		velB.linear.y += invMassB * delta.y;
		velB.angular += invIB * Vector2D.cross(rB, delta);
		pool.pushVectors(1);
	}

	/** Moves the bodies through the point mass so that the gap c between their anchors closes. */
	protected void solvePointPosition(Bounds posA, Bounds posB, Vector2D ra, Vector2D rb, Vector2D c) {
		Matrix22 k = pool.popMatrix();
		fillPointMass(k, ra, rb);
		Vector2D p = pool.popVector();
		// k is rebuilt from the current lever arms and solved, not inverted once.
		k.solve(c, p);
		// The result is negated so the correction closes c instead of widening it.
		p.negate();
		posA.position.x -= invMassA * p.x;
		posA.position.y -= invMassA * p.y;
		posA.angle -= invIA * Vector2D.cross(ra, p);
		posB.position.x += invMassB * p.x;
		posB.position.y += invMassB * p.y;
		posB.angle += invIB * Vector2D.cross(rb, p);
		pool.pushMatrices(1);
		pool.pushVectors(1);
	}
}
