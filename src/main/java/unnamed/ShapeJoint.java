package unnamed;

/**
 * Weld joint (type 8, made from a ShapeDef): body B is held to body A at the anchors and at the
 * reference angle, as if glued.
 */
public class ShapeJoint extends TwoBodyJoint {
	private final Vector2D localAnchorA = new Vector2D();
	private final Vector2D localAnchorB = new Vector2D();
	private final float referenceAngle;
	private final Vector2D impulse = new Vector2D();
	private float angularImpulse;
	private final Vector2D rA = new Vector2D();
	private final Vector2D rB = new Vector2D();
	private final Matrix22 mass = new Matrix22();
	private float angularMass;

	protected ShapeJoint(PoolSource pool, ShapeDef def) {
		super(pool, def);
		localAnchorA.set(def.localAnchorA);
		localAnchorB.set(def.localAnchorB);
		referenceAngle = def.referenceAngle;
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
		Matrix22 k = pool.popMatrix();
		fillPointMass(k, rA, rB);
		k.invertInto(mass);
		pool.pushMatrices(1);
		angularMass = invIA + invIB;
		if (angularMass > 0.0F) {
			angularMass = 1.0F / angularMass;
		}
		if (data.step.warmStarting) {
			impulse.scale(data.step.dtRatio);
			angularImpulse *= data.step.dtRatio;
			velA.linear.x -= invMassA * impulse.x;
			velA.linear.y -= invMassA * impulse.y;
			velA.angular -= invIA * (Vector2D.cross(rA, impulse) + angularImpulse);
			velB.linear.x += invMassB * impulse.x;
			velB.linear.y += invMassB * impulse.y;
			velB.angular += invIB * (Vector2D.cross(rB, impulse) + angularImpulse);
		} else {
			impulse.setZero();
			angularImpulse = 0.0F;
		}
	}

	private void fillPointMass(Matrix22 k, Vector2D ra, Vector2D rb) {
		k.column0.x = invMassA + invMassB + ra.y * ra.y * invIA + rb.y * rb.y * invIB;
		k.column1.x = -ra.y * ra.x * invIA - rb.y * rb.x * invIB;
		k.column0.y = k.column1.x;
		k.column1.y = invMassA + invMassB + ra.x * ra.x * invIA + rb.x * rb.x * invIB;
	}

	@Override
	public void apply(SolverState data) {
		Velocity velA = data.velocities[indexA];
		Velocity velB = data.velocities[indexB];
		float angular = -angularMass * (velB.angular - velA.angular);
		angularImpulse += angular;
		velA.angular -= invIA * angular;
		velB.angular += invIB * angular;
		float cdotX = velB.linear.x - velB.angular * rB.y - velA.linear.x + velA.angular * rA.y;
		float cdotY = velB.linear.y + velB.angular * rB.x - velA.linear.y - velA.angular * rA.x;
		Vector2D delta = pool.popVector().set(-cdotX, -cdotY);
		Matrix22.multiplyToOut(mass, delta, delta);
		impulse.add(delta);
		velA.linear.x -= invMassA * delta.x;
		velA.linear.y -= invMassA * delta.y;
		velA.angular -= invIA * Vector2D.cross(rA, delta);
		velB.linear.x += invMassB * delta.x;
		velB.linear.y += invMassB * delta.y;
		velB.angular += invIB * Vector2D.cross(rB, delta);
		pool.pushVectors(1);
	}

	@Override
	public boolean test(SolverState data) {
		Bounds posA = data.positions[indexA];
		Bounds posB = data.positions[indexB];
		float angularError = posB.angle - posA.angle - referenceAngle;
		float limit = -angularMass * angularError;
		posA.angle -= invIA * limit;
		posB.angle += invIB * limit;
		Rotation2D qA = pool.popRotation().setAngle(posA.angle);
		Rotation2D qB = pool.popRotation().setAngle(posB.angle);
		Vector2D ra = pool.popVector();
		Vector2D rb = pool.popVector();
		Vector2D c = pool.popVector();
		Vector2D p = pool.popVector();
		Rotation2D.rotate(qA, c.set(localAnchorA).subtract(localCenterA), ra);
		Rotation2D.rotate(qB, c.set(localAnchorB).subtract(localCenterB), rb);
		c.set(posB.position).add(rb).subtract(posA.position).subtract(ra);
		float positionError = c.length();
		Matrix22 k = pool.popMatrix();
		fillPointMass(k, ra, rb);
		k.solve(c, p);
		p.negate();
		posA.position.x -= invMassA * p.x;
		posA.position.y -= invMassA * p.y;
		posA.angle -= invIA * Vector2D.cross(ra, p);
		posB.position.x += invMassB * p.x;
		posB.position.y += invMassB * p.y;
		posB.angle += invIB * Vector2D.cross(rb, p);
		pool.pushMatrices(1);
		pool.pushVectors(4);
		pool.pushRotations(2);
		return positionError <= 0.005F && MathHelper.abs(angularError) <= 0.0349F;
	}
}
