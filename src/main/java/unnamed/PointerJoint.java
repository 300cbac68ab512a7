package unnamed;

/**
 * Revolute joint (type 1, made from a PointerState): the anchor startPoint on body A and endPoint
 * on body B stay together, and the bodies turn freely about it. With visible set, the angle of B
 * relative to A (less the reference angle) stays between speedX and speedY; with locked set, a
 * motor drives that angle at speed rotation with at most torque lifeTime.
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
		localAnchorA.set(def.startPoint);
		localAnchorB.set(def.endPoint);
		referenceAngle = def.angle;
		lowerAngle = def.speedX;
		upperAngle = def.speedY;
		maxMotorTorque = def.lifeTime;
		motorSpeed = def.rotation;
		enableLimit = def.visible;
		enableMotor = def.locked;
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
		Rotation2D qA = pool.popRotation().setAngle(posA.angle);
		Rotation2D qB = pool.popRotation().setAngle(posB.angle);
		Vector2D temp = pool.popVector();
		Rotation2D.rotate(qA, temp.set(localAnchorA).subtract(localCenterA), rA);
		Rotation2D.rotate(qB, temp.set(localAnchorB).subtract(localCenterB), rB);
		pool.pushVectors(1);
		pool.pushRotations(2);
		float mA = invMassA;
		float mB = invMassB;
		float iA = invIA;
		float iB = invIB;
		Matrix22 k = pool.popMatrix();
		k.column0.x = mA + mB + rA.y * rA.y * iA + rB.y * rB.y * iB;
		k.column1.x = -rA.y * rA.x * iA - rB.y * rB.x * iB;
		k.column0.y = k.column1.x;
		k.column1.y = mA + mB + rA.x * rA.x * iA + rB.x * rB.x * iB;
		k.invertInto(mass);
		pool.pushMatrices(1);
		motorMass = iA + iB;
		if (motorMass > 0.0F) {
			motorMass = 1.0F / motorMass;
		}
		angle = posB.angle - posA.angle - referenceAngle;
		if (!enableMotor) {
			motorImpulse = 0.0F;
		}
		if (!enableLimit) {
			limitImpulse = 0.0F;
		}
		if (data.step.warmStarting) {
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
		float mA = invMassA;
		float mB = invMassB;
		float iA = invIA;
		float iB = invIB;
		if (enableMotor) {
			float cdot = velB.angular - velA.angular - motorSpeed;
			float delta = -motorMass * cdot;
			float oldImpulse = motorImpulse;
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
			if (upperAngle - lowerAngle < 0.0349F) {
				delta = -motorMass * cdot;
				limitImpulse += delta;
			} else {
				float toLower = angle - lowerAngle;
				float toUpper = upperAngle - angle;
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
		float cdotX = velB.linear.x - velB.angular * rB.y - velA.linear.x + velA.angular * rA.y;
		float cdotY = velB.linear.y + velB.angular * rB.x - velA.linear.y - velA.angular * rA.x;
		Vector2D delta = pool.popVector().set(-cdotX, -cdotY);
		Matrix22.multiplyToOut(mass, delta, delta);
		impulse.add(delta);
		velA.linear.x -= mA * delta.x;
		velA.linear.y -= mA * delta.y;
		velA.angular -= iA * Vector2D.cross(rA, delta);
		velB.linear.x += mB * delta.x;
		velB.linear.y += mB * delta.y;
		velB.angular += iB * Vector2D.cross(rB, delta);
		pool.pushVectors(1);
	}

	@Override
	public boolean test(SolverState data) {
		Bounds posA = data.positions[indexA];
		Bounds posB = data.positions[indexB];
		float angularError = 0.0F;
		if (enableLimit && invIA + invIB > 0.0F) {
			float jointAngle = posB.angle - posA.angle - referenceAngle;
			float c = 0.0F;
			if (jointAngle < lowerAngle) {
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
		Rotation2D qA = pool.popRotation().setAngle(posA.angle);
		Rotation2D qB = pool.popRotation().setAngle(posB.angle);
		Vector2D ra = pool.popVector();
		Vector2D rb = pool.popVector();
		Vector2D c = pool.popVector();
		Rotation2D.rotate(qA, c.set(localAnchorA).subtract(localCenterA), ra);
		Rotation2D.rotate(qB, c.set(localAnchorB).subtract(localCenterB), rb);
		c.set(posB.position).add(rb).subtract(posA.position).subtract(ra);
		float positionError = c.length();
		float mA = invMassA;
		float mB = invMassB;
		float iA = invIA;
		float iB = invIB;
		Matrix22 k = pool.popMatrix();
		k.column0.x = mA + mB + iA * ra.y * ra.y + iB * rb.y * rb.y;
		k.column0.y = -iA * ra.x * ra.y - iB * rb.x * rb.y;
		k.column1.x = k.column0.y;
		k.column1.y = mA + mB + iA * ra.x * ra.x + iB * rb.x * rb.x;
		Vector2D p = pool.popVector();
		k.solve(c, p);
		p.negate();
		posA.position.x -= mA * p.x;
		posA.position.y -= mA * p.y;
		posA.angle -= iA * Vector2D.cross(ra, p);
		posB.position.x += mB * p.x;
		posB.position.y += mB * p.y;
		posB.angle += iB * Vector2D.cross(rb, p);
		pool.pushMatrices(1);
		pool.pushVectors(4);
		pool.pushRotations(2);
		return positionError <= 0.005F && angularError <= 0.0349F;
	}
}
