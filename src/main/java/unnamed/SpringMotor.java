/*
 * Soft point constraint that pulls an anchor on body B toward a fixed world target inside a
 * velocity solver. The constructor stores the target and its body-local anchor. applyTo then
 * caches B's data, derives gamma and beta from frequency and damping, builds the effective mass
 * and the scaled position error, and warm starts. apply reads those fields, so it must follow
 * applyTo in each step, and it adds a clamped impulse on each pass. Temporary vectors, rotations
 * and matrices are popped from pool and pushed back by count before each method returns.
 */
package unnamed;

public class SpringMotor extends Behavior2 {
	
	private int jointIndex;

	private final Vector2D localAnchor = new Vector2D();

	private final Vector2D anchor = new Vector2D();
	private final Vector2D impulse = new Vector2D();
	private final Vector2D offset = new Vector2D();
	private final Vector2D localCenterB = new Vector2D();
	private final Matrix22 massMatrix = new Matrix22();
	private final Vector2D positionError = new Vector2D();
	
	private float maxImpulse;
	private float frequency;
	private float dampingRatio;
	private float beta;
	private float gamma;
	private float invMassB;
	private float invInertiaB;

	protected SpringMotor(PoolSource pool, SpawnSettings jointNode) {
		super(pool, jointNode);
		
		assert jointNode.target.isValid();
		assert jointNode.maxImpulse >= 0;
		assert jointNode.frequency >= 0;
		assert jointNode.dampingRatio >= 0;

		this.anchor.set(jointNode.target);
		// The target is turned into B's local frame once, so localAnchor stays fixed to the body
		// while anchor stays fixed in the world.
		Transform2.inverseTransformVector(shapeB.getTransform(), this.anchor, this.localAnchor);
		this.maxImpulse = jointNode.maxImpulse;
		this.impulse.setZero();
		this.frequency = jointNode.frequency;
		this.dampingRatio = jointNode.dampingRatio;
		this.beta = 0;
		this.gamma = 0;
	}
	
	@Override
	public void applyTo(SolverState solverSection) {

		// Although posA, aA, vA and wA are named with A, they all read body B at jointIndex.
		this.jointIndex = shapeB.islandIndex;
		this.localCenterB.set(shapeB.sweep.localCenter);
		this.invMassB = shapeB.invMass;
		this.invInertiaB = shapeB.invInertia;

		Vector2D posA = solverSection.positions[jointIndex].position;
		float aA = solverSection.positions[jointIndex].angle;

		Vector2D vA = solverSection.velocities[jointIndex].linear;
		float wA = solverSection.velocities[jointIndex].angular;

		Rotation2D rA = pool.popRotation();

		rA.setAngle(aA);

		float rM = shapeB.getMass();

		// Soft-spring terms. With mass 1, frequency 5, dampingRatio 0.7 and h 1/60: omega ≈ 31.4,
		// d ≈ 44.0, K ≈ 987, gamma ≈ 0.993 and beta ≈ 16.3.
		float omega = (float)(2*Math.PI)*this.frequency;
		float d = 2*rM*this.dampingRatio*omega;
		float K = rM*(omega*omega);
		float h = solverSection.step.dt;
		assert d + h*K > 1.1920929e-07F;
		this.gamma = h*(d + h*K);

		// A zero gamma is kept at 0 instead of being inverted.
		this.gamma = this.gamma != 0 ? 1/this.gamma : this.gamma;

		this.beta = h*K*this.gamma;

		// offset is the local anchor minus B's local center, passed through rotateInverse with B's
		// angle.
		Rotation2D.rotateInverse(rA, pool.popVector().set(this.localAnchor).subtract(this.localCenterB), this.offset);

		Matrix22 K2 = pool.popMatrix();

		// gamma adds softness to the diagonal.
		K2.column0.x = invMassB + invInertiaB*offset.y*offset.y + this.gamma;
		// K2 is symmetric, so its off-diagonal term is computed once and copied.
		K2.column0.y = -invInertiaB*offset.x*offset.y;
		K2.column1.x = K2.column0.y;
		K2.column1.y = invMassB + invInertiaB* offset.x * offset.x + gamma;

		K2.invertInto(this.massMatrix);

		// Position error of the point, scaled by beta and fed into every velocity solve.
		this.positionError
			.set(posA)
			.add(offset)
			.subtract(this.anchor);
		
		this.positionError.scale(this.beta);

		// The angular velocity is scaled by 0.98 on each applyTo before warm starting, so 1.0
		// becomes 0.98.
		float q = 0.98f;
		float t = q*wA;

		// Warm starting scales the last impulse by dtRatio and applies it to B, while without it
		// the impulse starts again from zero. vA is the stored vector itself, so it changes in
		// place.
		if(solverSection.step.warmStarting) {
			this.impulse.scale(solverSection.step.dtRatio);

			vA.x += invMassB*impulse.x;
			vA.y += invMassB*impulse.y;
			
			t += invInertiaB*Vector2D.cross(offset, impulse);
			
		} else {
			this.impulse.setZero();
		}
		// t is a local float, so the angular result has to be written back into the solver state.
		solverSection.velocities[jointIndex].angular = t;

		pool.pushVectors(1);
		pool.pushMatrices(1);
		pool.pushRotations(1);
	}
	
	@Override
	public void apply(SolverState frame) {

		Vector2D cV = frame.velocities[jointIndex].linear;
		float cW = frame.velocities[jointIndex].angular;

		Vector2D p1 = pool.popVector();
		Vector2D p2 = pool.popVector();
		Vector2D p3 = pool.popVector();
		
		// p1 = cW x offset + cV is the current velocity of the anchor point.
		Vector2D.crossToOut(cW, offset, p1);
		p1.add(cV);

		// p3 = -(gamma*impulse + positionError + p1). The mass matrix turns this into the impulse
		// increment p2.
		p3.set(this.impulse)
			.scale(this.gamma)
			.add(this.positionError)
			.add(p1)
			.negate();

		Matrix22.multiplyToOut(this.massMatrix, p3, p2);

		// p3 now keeps the old total so that only the change is applied after clamping.
		p3.set(this.impulse);

		this.impulse.add(p2);

		// The per-step limit is dt*maxImpulse. With maxImpulse 100 and dt 1/60 that is about 1.67,
		// and a longer total is scaled down to it in the same direction.
		float maxImpulse = frame.step.dt*this.maxImpulse;

		if(this.impulse.lengthSquared() > maxImpulse*maxImpulse) {
			this.impulse.scale(maxImpulse/this.impulse.length());
		}

		// p2 becomes the clamped total minus the old total, and only that change is applied to B.
		p2.set(this.impulse).subtract(p3);

		cV.x += invMassB*p2.x;
			cV.y += invMassB*p2.y;

			cW += invInertiaB*Vector2D.cross(this.offset, p2);

		// cV was changed in place, but cW is a local copy and must be stored.
		frame.velocities[jointIndex].angular = cW;

		// Pushes back the three vectors popped at the start of apply.
		pool.pushVectors(3);
	}

	/**
	 * Always reports true.
	 */
	@Override
	public boolean test(SolverState frame) {
		return true;
	}

}
