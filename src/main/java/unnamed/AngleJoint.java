/*
 * Keeps anchor B on a line through anchor A by sequential impulses. applyTo runs once per step and
 * stores the directions, lever arms, effective masses and axial travel that the velocity passes of
 * apply then read, so it must run before them. test corrects the positions afresh from the current
 * body placements and reports whether the remaining error is small. Both applyTo and test pop
 * temporaries from the shared pool and push back exactly as many as they popped.
 */
package unnamed;

/**
 * Line joint (type 7, made from a JointDef): anchor2 on body B stays on the line through anchor1
 * on body A along axis (which turns with A); B turns freely. With enableLimit the travel along the
 * axis stays between lowerLimit and upperLimit.
 */
public class AngleJoint extends TwoBodyJoint {
	private final Vector2D localAnchorA = new Vector2D();
	private final Vector2D localAnchorB = new Vector2D();
	private final Vector2D localAxis = new Vector2D();
	private final Vector2D localPerp = new Vector2D();
	private final boolean enableLimit;
	private final float lowerLimit;
	private final float upperLimit;
	/** Perpendicular row: direction, lever arms, mass, impulse. */
	private final Vector2D perp = new Vector2D();
	private float s1;
	private float s2;
	private float perpMass;
	private float perpImpulse;
	/** Axial row for the limit. */
	private final Vector2D axis = new Vector2D();
	private float a1;
	private float a2;
	private float axialMass;
	private float limitImpulse;
	private float translation;

	protected AngleJoint(PoolSource pool, JointDef def) {
		super(pool, def);
		localAnchorA.set(def.anchor1);
		localAnchorB.set(def.anchor2);
		localAxis.set(def.axis);
		// The axis is made unit length, so a stored axis of (3, 4) becomes (0.6, 0.8).
		localAxis.normalize();
		// The perpendicular is a quarter turn from the axis, so together they form a frame fixed
		// to body A.
		Vector2D.crossToOut(1.0F, localAxis, localPerp);
		enableLimit = def.enableLimit;
		lowerLimit = def.lowerLimit;
		upperLimit = def.upperLimit;
	}

	@Override
	public void applyTo(SolverState data) {
		// Runs first, before the body indices, local centres and inverse masses below are read.
		captureBodies();
		Bounds posA = data.positions[indexA];
		Bounds posB = data.positions[indexB];
		Velocity velA = data.velocities[indexA];
		Velocity velB = data.velocities[indexB];
		Rotation2D qA = pool.popRotation().setAngle(posA.angle);
		Rotation2D qB = pool.popRotation().setAngle(posB.angle);
		Vector2D rA = pool.popVector();
		Vector2D rB = pool.popVector();
		Vector2D d = pool.popVector();
		Rotation2D.rotate(qA, d.set(localAnchorA).subtract(localCenterA), rA);
		Rotation2D.rotate(qB, d.set(localAnchorB).subtract(localCenterB), rB);
		// d is the world-space offset from A's anchor to B's anchor.
		d.set(posB.position).add(rB).subtract(posA.position).subtract(rA);
		Rotation2D.rotate(qA, localPerp, perp);
		Rotation2D.rotate(qA, localAxis, axis);
		// Lever arms: from A's centre to B's anchor, and from B's centre to its anchor.
		rA.add(d);
		s1 = Vector2D.cross(rA, perp);
		s2 = Vector2D.cross(rB, perp);
		a1 = Vector2D.cross(rA, axis);
		a2 = Vector2D.cross(rB, axis);
		// The travel along the axis, which the limit row compares with lowerLimit and upperLimit.
		translation = Vector2D.dot(d, axis);
		// These pushes match the three vector pops and two rotation pops above; any added pop
		// needs its own push.
		pool.pushVectors(3);
		pool.pushRotations(2);
		// The effective mass of the row. With both inverse masses 1 and no inertia terms, k is 2
		// and perpMass is 0.5. Two fixed bodies give k = 0 and a mass of 0, so no impulse follows.
		float k = invMassA + invMassB + invIA * s1 * s1 + invIB * s2 * s2;
		perpMass = k > 0.0F ? 1.0F / k : 0.0F;
		k = invMassA + invMassB + invIA * a1 * a1 + invIB * a2 * a2;
		axialMass = k > 0.0F ? 1.0F / k : 0.0F;
		if (!enableLimit) {
			limitImpulse = 0.0F;
		}
		// Warm starting scales last step's accumulated impulses by dtRatio and applies them again;
		// without it both totals start from zero.
		if (data.step.warmStarting) {
			perpImpulse *= data.step.dtRatio;
			limitImpulse *= data.step.dtRatio;
			applyImpulse(velA, velB, perpImpulse, perp, s1, s2);
			applyImpulse(velA, velB, limitImpulse, axis, a1, a2);
		} else {
			perpImpulse = 0.0F;
			limitImpulse = 0.0F;
		}
	}

	/**
	 * Equal and opposite linear impulses go to the two bodies, and each body's turn is set by its
	 * own lever arm.
	 */
	private void applyImpulse(Velocity velA, Velocity velB, float impulse, Vector2D dir, float armA, float armB) {
		velA.linear.x -= invMassA * impulse * dir.x;
		velA.linear.y -= invMassA * impulse * dir.y;
		velA.angular -= invIA * impulse * armA;
		velB.linear.x += invMassB * impulse * dir.x;
		velB.linear.y += invMassB * impulse * dir.y;
		velB.angular += invIB * impulse * armB;
	}

	/**
	 * The relative speed of B's anchor against A's along dir.
	 */
	private float speedAlong(Velocity velA, Velocity velB, Vector2D dir, float armA, float armB) {
		return dir.x * (velB.linear.x - velA.linear.x) + dir.y * (velB.linear.y - velA.linear.y) + armB * velB.angular
				- armA * velA.angular;
	}

	@Override
	public void apply(SolverState data) {
		Velocity velA = data.velocities[indexA];
		Velocity velB = data.velocities[indexB];
		if (enableLimit) {
			float cdot = speedAlong(velA, velB, axis, a1, a2);
			float oldImpulse = limitImpulse;
			float toLower = translation - lowerLimit;
			float toUpper = upperLimit - translation;
			// Only the nearer limit acts. At the lower limit the total stays ≥ 0, so it only
			// pushes B away from that limit. With a gap of 0.5 and inv_dt of 60, B may close at up
			// to 30 units/s before any impulse appears.
			if (toLower <= toUpper) {
				limitImpulse = MathHelper.max(limitImpulse - axialMass * (cdot + MathHelper.max(toLower, 0.0F) * data.step.inv_dt), 0.0F);
			} else {
				limitImpulse = MathHelper.min(limitImpulse - axialMass * (cdot - MathHelper.max(toUpper, 0.0F) * data.step.inv_dt), 0.0F);
			}
			// Only the change in the accumulated total is applied.
			applyImpulse(velA, velB, limitImpulse - oldImpulse, axis, a1, a2);
		}
		float cdot = speedAlong(velA, velB, perp, s1, s2);
		// The perpendicular row is unbounded and drives the sideways relative speed to zero.
		float impulse = -perpMass * cdot;
		perpImpulse += impulse;
		applyImpulse(velA, velB, impulse, perp, s1, s2);
	}

	@Override
	public boolean test(SolverState data) {
		Bounds posA = data.positions[indexA];
		Bounds posB = data.positions[indexB];
		Rotation2D qA = pool.popRotation().setAngle(posA.angle);
		Rotation2D qB = pool.popRotation().setAngle(posB.angle);
		Vector2D rA = pool.popVector();
		Vector2D rB = pool.popVector();
		Vector2D d = pool.popVector();
		Vector2D dir = pool.popVector();
		Rotation2D.rotate(qA, d.set(localAnchorA).subtract(localCenterA), rA);
		Rotation2D.rotate(qB, d.set(localAnchorB).subtract(localCenterB), rB);
		d.set(posB.position).add(rB).subtract(posA.position).subtract(rA);
		rA.add(d);
		Rotation2D.rotate(qA, localPerp, dir);
		// The sideways offset of B's anchor from the line.
		float error = Vector2D.dot(d, dir);
		float linearError = MathHelper.abs(error);
		push(posA, posB, dir, Vector2D.cross(rA, dir), Vector2D.cross(rB, dir), error);
		if (enableLimit) {
			Rotation2D.rotate(qA, localAxis, dir);
			float along = Vector2D.dot(d, dir);
			float c = 0.0F;
			if (along < lowerLimit) {
				// A violation is corrected by at most 0.2 per pass; an overshoot of 0.5 below the
				// lower limit gives c = -0.2.
				c = MathHelper.clamp(along - lowerLimit, -0.2F, 0.0F);
			} else if (along > upperLimit) {
				c = MathHelper.clamp(along - upperLimit, 0.0F, 0.2F);
			}
			linearError = MathHelper.max(linearError, MathHelper.abs(c));
			push(posA, posB, dir, Vector2D.cross(rA, dir), Vector2D.cross(rB, dir), c);
		}
		pool.pushVectors(4);
		pool.pushRotations(2);
		// The joint counts as solved once both errors are within 0.005.
		return linearError <= 0.005F;
	}

	/** Moves the bodies along dir to take out the error c. */
	private void push(Bounds posA, Bounds posB, Vector2D dir, float armA, float armB, float c) {
		float k = invMassA + invMassB + invIA * armA * armA + invIB * armB * armB;
		// This impulse removes the error c along dir; when k is 0, nothing moves.
		float impulse = k > 0.0F ? -c / k : 0.0F;
		posA.position.x -= invMassA * impulse * dir.x;
		posA.position.y -= invMassA * impulse * dir.y;
		posA.angle -= invIA * impulse * armA;
		posB.position.x += invMassB * impulse * dir.x;
		posB.position.y += invMassB * impulse * dir.y;
		posB.angle += invIB * impulse * armB;
	}
}
