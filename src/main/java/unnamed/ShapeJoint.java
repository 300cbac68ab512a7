/*
 * applyTo prepares a step: the lever arms, the inverted point mass matrix, the angular mass and,
 * with warm starting, last step's impulses reapplied. It must run before apply, which reads those
 * caches. apply removes relative spin and then relative anchor velocity. test corrects the angle
 * and then the anchor gap, and reports success when both are within tolerance.
 */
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
		leverArms(posA, posB, localAnchorA, localAnchorB, rA, rB);
		Matrix22 k = pool.popMatrix();
		fillPointMass(k, rA, rB);
		k.invertInto(mass);
		pool.pushMatrices(1);
		// angularMass stays 0 when both inverse inertias are 0, so neither angle is changed.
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

	@Override
	public void apply(SolverState data) {
		Velocity velA = data.velocities[indexA];
		Velocity velB = data.velocities[indexB];
		// The angular part is solved first, so the point solve uses the updated spins.
		float angular = -angularMass * (velB.angular - velA.angular);
		angularImpulse += angular;
		velA.angular -= invIA * angular;
		velB.angular += invIB * angular;
		solvePointVelocity(velA, velB, rA, rB, mass, impulse);
	}

	@Override
	public boolean test(SolverState data) {
		Bounds posA = data.positions[indexA];
		Bounds posB = data.positions[indexB];
		// Angles A 0.1 and B 0.35 with reference 0.2 give an error of 0.05; limit, split by
		// inverse inertia, removes all of it in one pass.
		float angularError = posB.angle - posA.angle - referenceAngle;
		float limit = -angularMass * angularError;
		posA.angle -= invIA * limit;
		posB.angle += invIB * limit;
		Vector2D ra = pool.popVector();
		Vector2D rb = pool.popVector();
		Vector2D c = pool.popVector();
		leverArms(posA, posB, localAnchorA, localAnchorB, ra, rb);
		c.set(posB.position).add(rb).subtract(posA.position).subtract(ra);
		float positionError = c.length();
		solvePointPosition(posA, posB, ra, rb, c);
		// Three vectors popped, three pushed back, so the pool stays balanced.
		pool.pushVectors(3);
		return positionError <= 0.005F && MathHelper.abs(angularError) <= 0.0349F;
	}
}
