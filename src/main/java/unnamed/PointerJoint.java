/*
 * Works in three phases on state they share: applyTo computes the lever arms rA and rB, the point
 * mass matrix, motorMass and angle from the solver positions, then applies last step's impulses;
 * apply reads those values to add motor, limit and point impulses to the velocities; test corrects
 * the positions and reports whether the joint has converged. Because apply reads what applyTo
 * left, applyTo must run first in each step.
 */
package unnamed;

/**
 * Revolute joint (type 1, made from a PointerState): the anchor localAnchorA on body A and
 * localAnchorB on body B stay together, and the bodies turn freely about it. With enableLimit set,
 * the angle of B relative to A (less the reference angle) stays between lowerAngle and upperAngle;
 * with enableMotor set, a motor drives that angle at motorSpeed with at most maxMotorTorque.
 */
public class PointerJoint extends TwoBodyJoint {
	private final Vector2D localAnchorA = new Vector2D();
	private final Vector2D localAnchorB = new Vector2D();
	private final float referenceAngle;
	private final boolean enableLimit;
	private final float lowerAngle;
	private final float upperAngle;
	private final boolean enableMotor;
	private final float maxMotorTorque;
	private final float motorSpeed;
	/**
	 * Accumulated impulses are kept between steps so that applyTo can warm-start from them.
	 */
	private final Vector2D impulse = new Vector2D();
	private float motorImpulse;
	private float limitImpulse;
	private final Vector2D rA = new Vector2D();
	private final Vector2D rB = new Vector2D();
	private final Matrix22 mass = new Matrix22();
	private float motorMass;
	private float angle;

	protected PointerJoint(PoolSource pool, PointerState def) {
		super(pool, def);
		localAnchorA.set(def.localAnchorA);
		localAnchorB.set(def.localAnchorB);
		referenceAngle = def.referenceAngle;
		lowerAngle = def.lowerAngle;
		upperAngle = def.upperAngle;
		maxMotorTorque = def.maxMotorTorque;
		motorSpeed = def.motorSpeed;
		enableLimit = def.enableLimit;
		enableMotor = def.enableMotor;
	}

	/** The angle of body B relative to body A, less the reference angle. */
	public float getJointAngle() {
		return shapeB.sweep.a - shapeA.sweep.a - referenceAngle;
	}

	@Override
	public void applyTo(SolverState data) {
		captureBodies();
		Bounds posA = data.positions[indexA];
		Bounds posB = data.positions[indexB];
		Velocity velA = data.velocities[indexA];
		Velocity velB = data.velocities[indexB];
		leverArms(posA, posB, localAnchorA, localAnchorB, rA, rB);
		float mA = invMassA;
		float mB = invMassB;
		float iA = invIA;
		float iB = invIB;
		// The matrix is borrowed from the pool's stack and pushed back right after inverting, so k
		// must not be used afterwards; mass keeps the inverse.
		Matrix22 k = pool.popMatrix();
		fillPointMass(k, rA, rB);
		k.invertInto(mass);
		pool.pushMatrices(1);
		// This angular effective mass is shared by the motor and the limit. When both inverse
		// inertias are 0 it stays 0, so neither the motor nor the limit changes anything.
		motorMass = iA + iB;
		if (motorMass > 0.0F) {
			motorMass = 1.0F / motorMass;
		}
		// The angle is taken once per step from the start positions; the limit in apply uses it
		// rather than the positions as they change.
		angle = posB.angle - posA.angle - referenceAngle;
		if (!enableMotor) {
			motorImpulse = 0.0F;
		}
		if (!enableLimit) {
			limitImpulse = 0.0F;
		}
		if (data.step.warmStarting) {
			// Scaling by dtRatio fits last step's impulses to this step's length; a step half as
			// long halves them.
			impulse.scale(data.step.dtRatio);
			motorImpulse *= data.step.dtRatio;
			limitImpulse *= data.step.dtRatio;
			float axial = motorImpulse + limitImpulse;
			velA.linear.x -= mA * impulse.x;
			velA.linear.y -= mA * impulse.y;
			velA.angular -= iA * (Vector2D.cross(rA, impulse) + axial);
			velB.linear.x += mB * impulse.x;
			velB.linear.y += mB * impulse.y;
			velB.angular += iB * (Vector2D.cross(rB, impulse) + axial);
		} else {
			impulse.setZero();
			motorImpulse = 0.0F;
			limitImpulse = 0.0F;
		}
	}

	@Override
	public void apply(SolverState data) {
		Velocity velA = data.velocities[indexA];
		Velocity velB = data.velocities[indexB];
		float iA = invIA;
		float iB = invIB;
		if (enableMotor) {
			float cdot = velB.angular - velA.angular - motorSpeed;
			float delta = -motorMass * cdot;
			float oldImpulse = motorImpulse;
			// The motor impulse is clamped in total, not per pass, and delta is recomputed as the
			// clamped change; dt 1/60 and maxMotorTorque 60 give a bound of 1.
			float maxImpulse = data.step.dt * maxMotorTorque;
			motorImpulse = MathHelper.clamp(motorImpulse + delta, -maxImpulse, maxImpulse);
			delta = motorImpulse - oldImpulse;
			velA.angular -= iA * delta;
			velB.angular += iB * delta;
		}
		if (enableLimit) {
			// Each side of the range pushes one way only, and lets the angle close up to the limit
			// within this step.
			float cdot = velB.angular - velA.angular;
			float delta;
			float oldImpulse = limitImpulse;
			// A range narrower than 0.0349 is treated as a fixed angle: the impulse is unclamped
			// and drives the relative angular speed to 0.
			if (upperAngle - lowerAngle < 0.0349F) {
				delta = -motorMass * cdot;
				limitImpulse += delta;
			} else {
				float toLower = angle - lowerAngle;
				float toUpper = upperAngle - angle;
				// Only the nearer limit acts. With toLower 0.1 and inv_dt 60, B may still turn
				// toward the lower limit at 6 per second before the impulse, kept non-negative,
				// starts to push; past the limit, max(...,0) leaves only the speed term.
				if (toLower <= toUpper) {
					delta = -motorMass * (cdot + MathHelper.max(toLower, 0.0F) * data.step.inv_dt);
					limitImpulse = MathHelper.max(limitImpulse + delta, 0.0F);
				} else {
					delta = -motorMass * (cdot - MathHelper.max(toUpper, 0.0F) * data.step.inv_dt);
					limitImpulse = MathHelper.min(limitImpulse + delta, 0.0F);
				}
			}
			delta = limitImpulse - oldImpulse;
			velA.angular -= iA * delta;
			velB.angular += iB * delta;
		}
		// The anchors' relative velocity is removed.
		solvePointVelocity(velA, velB, rA, rB, mass, impulse);
	}

	@Override
	public boolean test(SolverState data) {
		Bounds posA = data.positions[indexA];
		Bounds posB = data.positions[indexB];
		float angularError = 0.0F;
		// The angle correction is skipped when neither body can rotate, so a motorMass of 0 is not
		// used.
		if (enableLimit && invIA + invIB > 0.0F) {
			float jointAngle = posB.angle - posA.angle - referenceAngle;
			float c = 0.0F;
			if (jointAngle < lowerAngle) {
				// Each pass corrects at most 0.1396; an angle 0.2 below lowerAngle gives c of
				// -0.1396 and an error of 0.1396.
				c = MathHelper.clamp(jointAngle - lowerAngle, -0.1396F, 0.0F);
				angularError = -c;
			} else if (jointAngle > upperAngle) {
				c = MathHelper.clamp(jointAngle - upperAngle, 0.0F, 0.1396F);
				angularError = c;
			}
			float limit = -motorMass * c;
			posA.angle -= invIA * limit;
			posB.angle += invIB * limit;
		}
		// Three vectors are borrowed and all three are pushed back before returning. The lever
		// arms are recomputed because the angles may have just changed.
		Vector2D ra = pool.popVector();
		Vector2D rb = pool.popVector();
		Vector2D c = pool.popVector();
		leverArms(posA, posB, localAnchorA, localAnchorB, ra, rb);
		c.set(posB.position).add(rb).subtract(posA.position).subtract(ra);
		float positionError = c.length();
		solvePointPosition(posA, posB, ra, rb, c);
		pool.pushVectors(3);
		// The joint has converged when the anchors are within 0.005 of each other and the angle is
		// within 0.0349 past its limit.
		return positionError <= 0.005F && angularError <= 0.0349F;
	}
}
