/*
 * Keeps the gear constraint as a single scalar: prepare asks coordinate for each joint's current
 * value and Jacobian, combines them with ratio and sets the effective mass. applyTo runs prepare,
 * fixes the target constant on its first call and warm-starts. apply removes the velocity along
 * the combined Jacobian. test reruns prepare at the corrected positions and pushes them back
 * toward the constant. The Jacobian fields and mass are shared, so each phase reads what the
 * latest prepare left.
 */
package unnamed;

/**
 * Gear joint (type 6, made from a ProxyDef): couples the coordinates of two joints (the angle of a
 * revolute joint, the travel of a prismatic one) so that coordinateA + ratio * coordinateB stays
 * as it was when the gear was made. The joints' first bodies are taken as fixed.
 */
public class ProxyJoint extends TwoBodyJoint {
	private final Behavior2 jointA;
	private final Behavior2 jointB;
	private final float ratio;
	private float constant;
	private float impulse;
	private float mass;
	/** Jacobian rows: linear part and angular part of each side. */
	private final Vector2D linearA = new Vector2D();
	private final Vector2D linearB = new Vector2D();
	private float angularA;
	private float angularB;
	private final Vector2D scratch = new Vector2D();

	protected ProxyJoint(PoolSource pool, ProxyDef def) {
		super(pool, def);
		jointA = def.attachmentA;
		jointB = def.attachmentB;
		ratio = def.range;
		// NaN marks the constant as not yet taken; the first applyTo fills it with the current
		// coordinate.
		constant = Float.NaN;
	}

	/** The joint's coordinate at the solver positions; its Jacobian goes to linear and the return of angular. */
	private float coordinate(Behavior2 joint, SolverState data, Vector2D linear, float[] angular) {
		PhysicsBody ground = joint.getShapeA();
		PhysicsBody body = joint.getShapeB();
		Bounds posG = data.positions[ground.islandIndex];
		Bounds posB = data.positions[body.islandIndex];
		// For a prismatic joint the coordinate is the anchors' separation along the axis, turned
		// into world space. rG and rB must be found before scratch is reused for the separation.
		if (joint instanceof LimitedJoint) {
			LimitedJoint prismatic = (LimitedJoint) joint;
			Rotation2D qG = pool.popRotation().setAngle(posG.angle);
			Rotation2D qB = pool.popRotation().setAngle(posB.angle);
			Vector2D rG = pool.popVector();
			Vector2D rB = pool.popVector();
			Rotation2D.rotate(qG, scratch.set(prismatic.anchorA).subtract(ground.sweep.localCenter), rG);
			Rotation2D.rotate(qB, scratch.set(prismatic.anchorB).subtract(body.sweep.localCenter), rB);
			Rotation2D.rotate(qG, prismatic.axis, linear);
			scratch.set(posB.position).add(rB).subtract(posG.position).subtract(rG);
			float value = Vector2D.dot(scratch, linear);
			angular[0] = Vector2D.cross(rB, linear);
			pool.pushVectors(2);
			pool.pushRotations(2);
			return value;
		}
		// For a revolute joint only the angles count: angles 1.2 and 0.2 give 1.0, with a linear
		// Jacobian of zero and an angular one of 1.
		linear.setZero();
		angular[0] = 1.0F;
		return posB.angle - posG.angle;
	}

	/**
	 * This one-slot array holds coordinate's second result. Both calls reuse it, so prepare copies
	 * it out after each call.
	 */
	private final float[] angularOut = new float[1];

	private float prepare(SolverState data) {
		float coordinateA = coordinate(jointA, data, linearA, angularOut);
		angularA = angularOut[0];
		float coordinateB = coordinate(jointB, data, linearB, angularOut);
		angularB = angularOut[0];
		float k = invMassA * linearA.lengthSquared() + invIA * angularA * angularA
				+ ratio * ratio * (invMassB * linearB.lengthSquared() + invIB * angularB * angularB);
		// A k of zero, where nothing can move, gives a mass of 0, so no impulse or correction is
		// applied.
		mass = k > 0.0F ? 1.0F / k : 0.0F;
		// Coordinates 0.3 and 0.1 with a ratio of 2 give 0.5.
		return coordinateA + ratio * coordinateB;
	}

	@Override
	public void applyTo(SolverState data) {
		captureBodies();
		float coordinate = prepare(data);
		if (Float.isNaN(constant)) {
			constant = coordinate;
		}
		if (data.step.warmStarting) {
			impulse *= data.step.dtRatio;
			applyImpulse(data.velocities[indexA], data.velocities[indexB], impulse);
		} else {
			impulse = 0.0F;
		}
	}

	private void applyImpulse(Velocity velA, Velocity velB, float lambda) {
		velA.linear.x += invMassA * lambda * linearA.x;
		velA.linear.y += invMassA * lambda * linearA.y;
		velA.angular += invIA * lambda * angularA;
		// B's part of the Jacobian is scaled by ratio, matching k in prepare.
		velB.linear.x += invMassB * ratio * lambda * linearB.x;
		velB.linear.y += invMassB * ratio * lambda * linearB.y;
		velB.angular += invIB * ratio * lambda * angularB;
	}

	@Override
	public void apply(SolverState data) {
		Velocity velA = data.velocities[indexA];
		Velocity velB = data.velocities[indexB];
		float cdot = Vector2D.dot(linearA, velA.linear) + angularA * velA.angular
				+ ratio * (Vector2D.dot(linearB, velB.linear) + angularB * velB.angular);
		float lambda = -mass * cdot;
		impulse += lambda;
		applyImpulse(velA, velB, lambda);
	}

	@Override
	public boolean test(SolverState data) {
		// This is the error against the constant: a constant of 0.5 and a current value of 0.45
		// give c of 0.05 and lambda of 0.05 times mass. Convergence is reported only when the
		// error is below 0.005.
		float c = constant - prepare(data);
		float lambda = mass * c;
		Bounds posA = data.positions[indexA];
		Bounds posB = data.positions[indexB];
		posA.position.x += invMassA * lambda * linearA.x;
		posA.position.y += invMassA * lambda * linearA.y;
		posA.angle += invIA * lambda * angularA;
		posB.position.x += invMassB * ratio * lambda * linearB.x;
		posB.position.y += invMassB * ratio * lambda * linearB.y;
		posB.angle += invIB * ratio * lambda * angularB;
		return MathHelper.abs(c) < 0.005F;
	}
}
