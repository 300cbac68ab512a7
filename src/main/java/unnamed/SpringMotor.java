package unnamed;

/**
 * Single-body soft constraint that pulls a point of shapeB toward anchor, with the impulse limited
 * per step.
 */
public class SpringMotor extends Behavior2 {
	
	private int jointIndex;

	private final Vector2D localAnchor = new Vector2D();

	private final Vector2D anchor = new Vector2D();
	private final Vector2D accumulatedVelocity = new Vector2D();
	private final Vector2D offset = new Vector2D();
	private final Vector2D anchorVector = new Vector2D();
	private final Matrix22 massMatrix = new Matrix22();
	private final Vector2D impulseDirection = new Vector2D();
	
	private float maxImpulse;
	private float frequency;
	private float dampingRatio;
	private float gamma;
	private float accumulatedImpulse;
	private float stiffness;
	private float damping;

	protected SpringMotor(PoolSource pool, SpawnSettings jointNode) {
		super(pool, jointNode);
		
		// Position must be valid and the three values non-negative. The clamp in apply relies on
		// maxImpulse being non-negative.
		assert jointNode.position.isValid();
		assert jointNode.rotation >= 0;
		assert jointNode.maxRange >= 0;
		assert jointNode.friction >= 0;

		this.anchor.set(jointNode.position);
		// anchor stays in world space, and localAnchor is its shapeB-local form.
		Transform2.inverseTransformVector(shapeB.getTransform(), this.anchor, this.localAnchor);
		this.maxImpulse = jointNode.rotation;
		this.accumulatedVelocity.setZero();
		this.frequency = jointNode.maxRange;
		this.dampingRatio = jointNode.friction;
		this.gamma = 0;
		this.accumulatedImpulse = 0;
	}
	
	@Override
	public void applyTo(SolverState solverSection) {

		this.jointIndex = shapeB.islandIndex;
		this.anchorVector.set(shapeB.sweep.localCenter);
		this.stiffness = shapeB.invMass;
		this.damping = shapeB.invInertia;

		Vector2D posA = solverSection.positions[jointIndex].position;
		float aA = solverSection.positions[jointIndex].angle;

		Vector2D vA = solverSection.velocities[jointIndex].linear;
		float wA = solverSection.velocities[jointIndex].angular;

		Rotation2D rA = pool.popRotation();

		rA.setAngle(aA);

		float rM = shapeB.getMass();

		// Soft-spring terms. With mass 1, frequency 5, dampingRatio 0.7 and h 1/60: omega ≈ 31.4,
		// d ≈ 44.0, K ≈ 987, accumulatedImpulse ≈ 0.993 and gamma ≈ 16.3.
		float omega = (float)(2*Math.PI)*this.frequency;
		float d = 2*rM*this.dampingRatio*omega;
		float K = rM*(omega*omega);
		float h = solverSection.step.dt;
		// Keeps the inverse below finite. The bound is the single-precision epsilon.
		assert d + h*K > 1.1920929e-07F;
		this.accumulatedImpulse = h*(d + h*K);

		this.accumulatedImpulse = this.accumulatedImpulse != 0 ? 1/this.accumulatedImpulse : this.accumulatedImpulse;

		this.gamma = h*K*this.accumulatedImpulse;

		// The vector popped inline here is returned by pushVectors(1) at the end.
		Rotation2D.rotateInverse(rA, pool.popVector().set(this.localAnchor).subtract(this.anchorVector), this.offset);

		Matrix22 K2 = pool.popMatrix();

		// accumulatedImpulse adds softness to the diagonal.
		K2.column0.x = stiffness + damping*offset.y*offset.y + this.accumulatedImpulse;
		K2.column0.y = -damping*offset.x*offset.y;
		K2.column1.x = K2.column0.y;
		K2.column1.y = stiffness + damping* offset.x * offset.x + accumulatedImpulse;

		K2.invertInto(this.massMatrix);

		// Position error of the point, scaled by gamma and fed into every velocity solve.
		this.impulseDirection
			.set(posA)
			.add(offset)
			.subtract(this.anchor);
		
		this.impulseDirection.scale(this.gamma);

		// Angular velocity is scaled by 0.98 on every call, with or without warm start.
		float q = 0.98f;
		float t = q*wA;

		if(solverSection.step.warmStarting) {
			this.accumulatedVelocity.scale(solverSection.step.dtRatio);

			vA.x += stiffness*accumulatedVelocity.x;
			vA.y += stiffness*accumulatedVelocity.y;
			
			t += damping*Vector2D.cross(offset, accumulatedVelocity);
			
		} else {
			this.accumulatedVelocity.setZero();
		}
		// The angular value is a local copy and must be written back, while vA was changed in
		// place.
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
		
		Vector2D.crossToOut(cW, offset, p1);
		p1.add(cV);

		// Target: -(point velocity + scaled position error + softness times the accumulated
		// impulse).
		p3.set(this.accumulatedVelocity)
			.scale(this.accumulatedImpulse)
			.add(this.impulseDirection)
			.add(p1)
			.negate();

		Matrix22.multiplyToOut(this.massMatrix, p3, p2);

		p3.set(this.accumulatedVelocity);

		this.accumulatedVelocity.add(p2);

		float maxImpulse = frame.step.dt*this.maxImpulse;

		// The total is clamped to dt*maxImpulse and only the change is applied. Its length is
		// non-zero here, since it exceeded a non-negative bound.
		if(this.accumulatedVelocity.lengthSquared() > maxImpulse*maxImpulse) {
			this.accumulatedVelocity.scale(maxImpulse/this.accumulatedVelocity.length());
		}

		p2.set(this.accumulatedVelocity).subtract(p3);

		cV.x += stiffness*p2.x;
			cV.y += stiffness*p2.y;

			cW += damping*Vector2D.cross(this.offset, p2);

		frame.velocities[jointIndex].angular = cW;

		pool.pushVectors(3);
	}

	@Override
	public boolean test(SolverState frame) {
		return true;
	}

}
