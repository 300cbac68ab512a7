package unnamed;

import com.badlogic.gdx.math.MathUtils;

/**
 * Keeps two anchor points restLength apart; frequency above zero makes the link a soft spring.
 */
public class SpringConstraint extends Behavior2 {
	private int bodyIndexA;
	private int bodyIndexB;

	private final Vector2D delta = new Vector2D();
	private final Vector2D anchorA = new Vector2D();
	private final Vector2D anchorB = new Vector2D();
	private final Vector2D baseOffsetA = new Vector2D();
	private final Vector2D baseOffsetB = new Vector2D();
	private float stiffness;
	private final Vector2D localAnchorA;
	private final Vector2D localAnchorB;
	private float biasA;
	private float biasB;
	private float biasC;
	private float restLength;
	private float effectiveMass;
	private float accumulatedImpulse;

	private float frequency;
	private float damping;

	private float currentError;
	private float impulseMass;

	protected SpringConstraint(PoolSource owner, LineSegment def) {
		super(owner, def);
		this.localAnchorA = def.localAnchorA.clone();
		this.localAnchorB = def.localAnchorB.clone();
		this.restLength = def.restLength;
		this.accumulatedImpulse = 0f;
		this.frequency = def.frequency;
		this.damping = def.damping;
		this.impulseMass = 0f;
		this.currentError = 0f;
	}

	@Override
	public void applyTo(SolverState state) {
		this.bodyIndexA = this.shapeA.islandIndex;
		this.bodyIndexB = this.shapeB.islandIndex;
		this.baseOffsetA.set(this.shapeA.sweep.localCenter);
		this.baseOffsetB.set(this.shapeB.sweep.localCenter);
		// stiffness and biasA hold the inverse masses of A and B, biasB and biasC their inverse
		// inertias.
		this.stiffness = this.shapeA.invMass;
		this.biasA = this.shapeB.invMass;
		this.biasB = this.shapeA.invInertia;
		this.biasC = this.shapeB.invInertia;
		Vector2D posA = state.positions[this.bodyIndexA].position;
		float angleA = state.positions[this.bodyIndexA].angle;
		Vector2D velA = state.velocities[this.bodyIndexA].linear;
		float spinA = state.velocities[this.bodyIndexA].angular;
		Vector2D posB = state.positions[this.bodyIndexB].position;
		float angleB = state.positions[this.bodyIndexB].angle;
		Vector2D velB = state.velocities[this.bodyIndexB].linear;
		float spinB = state.velocities[this.bodyIndexB].angular;
		Rotation2D rotA = this.pool.popRotation();
		Rotation2D rotB = this.pool.popRotation();
		rotA.setAngle(angleA);
		rotB.setAngle(angleB);
		// Anchor offsets from each body's local centre, turned by the body angle.
		Rotation2D.rotateInverse(rotA, this.delta.set(this.localAnchorA).subtract(this.baseOffsetA), this.anchorA);
		Rotation2D.rotateInverse(rotB, this.delta.set(this.localAnchorB).subtract(this.baseOffsetB), this.anchorB);
		// delta is the world vector from anchor A to anchor B.
		this.delta.set(posB).add(this.anchorB).subtract(posA).subtract(this.anchorA);
		// Must match the two takeRotation calls above.
		this.pool.pushRotations(2);
		float dist = this.delta.length();
		// Below 0.005 the axis is zeroed rather than divided by a tiny length; no impulse is
		// applied then.
		if (dist > 0.005f) {
			this.delta.x *= (1f / dist);
			this.delta.y *= (1f / dist);
		} else {
			this.delta.set(0f, 0f);
		}
		float crossA = Vector2D.cross(this.anchorA, this.delta);
		float crossB = Vector2D.cross(this.anchorB, this.delta);
		// Effective mass along the axis: inverse masses plus inverse inertias times squared lever
		// arms.
		float k = crossA * (this.biasB * crossA) + this.stiffness + this.biasA + crossB * (this.biasC * crossB);
		// A zero k gives zero effectiveMass instead of dividing by zero.
		this.effectiveMass = (k != 0f ? 1f / k : 0f);
		if (this.frequency > 0f) {
			float displacement = dist - this.restLength;
			// Angular frequency 2*pi*frequency; e.g. 1 Hz gives 6.283.
			float c = MathUtils.PI2 * this.frequency;
			float h = state.step.dt;
			// Damping coefficient d and spring constant k2 from mass, damping and angular
			// frequency.
			float d = 2f * this.effectiveMass * this.damping * c;
			float k2 = this.effectiveMass * c * c;
			// Softness 1/(h*(d+h*k2)); e.g. h=1/60, d=2, k2=10 gives 1/0.0361, about 27.7.
			this.impulseMass = h * (d + h * k2);
			this.impulseMass = this.impulseMass != 0f ? 1f / this.impulseMass : 0f;
			// Position bias that pulls the length toward restLength.
			this.currentError = displacement * h * k2 * this.impulseMass;
			// Softness is added to k, so the spring never fully enforces the length.
			k += this.impulseMass;
			this.effectiveMass = (k != 0f ? 1f / k : 0f);
		} else {
			this.impulseMass = 0f;
			this.currentError = 0f;
		}
		if (state.step.warmStarting) {
			// Warm start rescales last step's impulse by dtRatio and applies it at once.
			this.accumulatedImpulse *= state.step.dtRatio;
			Vector2D impulse = this.pool.popVector();
			impulse.set(this.delta).scale(this.accumulatedImpulse);
			velA.x -= this.stiffness * impulse.x;
			velA.y -= this.stiffness * impulse.y;
			spinA -= this.biasB * Vector2D.cross(this.anchorA, impulse);
			velB.x += this.biasA * impulse.x;
			velB.y += this.biasA * impulse.y;
			spinB += this.biasC * Vector2D.cross(this.anchorB, impulse);
			this.pool.pushVectors(1);
		} else {
			this.accumulatedImpulse = 0f;
		}
		// Only angular values need writing back; linear velocities were changed in place through
		// velA and velB.
		state.velocities[this.bodyIndexA].angular = spinA;
		state.velocities[this.bodyIndexB].angular = spinB;
	}

	@Override
	public void apply(SolverState state) {
		Vector2D velA = state.velocities[this.bodyIndexA].linear;
		float spinA = state.velocities[this.bodyIndexA].angular;
		Vector2D velB = state.velocities[this.bodyIndexB].linear;
		float spinB = state.velocities[this.bodyIndexB].angular;
		Vector2D va = this.pool.popVector();
		Vector2D vb = this.pool.popVector();
		Vector2D.crossToOut(spinA, this.anchorA, va);
		va.add(velA);
		Vector2D.crossToOut(spinB, this.anchorB, vb);
		vb.add(velB);
		// Impulse from relative velocity along the axis, plus position bias and softness times the
		// accumulated impulse.
		float m =
		(-this.effectiveMass) * ((Vector2D.dot(this.delta, vb.subtract(va)) + this.currentError) + (this.impulseMass * this.accumulatedImpulse));
		// Not clamped, so the spring can both push and pull.
		this.accumulatedImpulse += m;
		float jx = this.delta.x * m;
		float jy = this.delta.y * m;
		velA.x -= this.stiffness * jx;
		velA.y -= this.stiffness * jy;
		spinA -= this.biasB * ((this.anchorA.x * jy) - (this.anchorA.y * jx));
		velB.x += this.biasA * jx;
		velB.y += this.biasA * jy;
		spinB += this.biasC * ((this.anchorB.x * jy) - (this.anchorB.y * jx));
		state.velocities[this.bodyIndexA].angular = spinA;
		state.velocities[this.bodyIndexB].angular = spinB;
		// Matches the two takeVector calls above.
		this.pool.pushVectors(2);
	}

	@Override
	public boolean test(SolverState state) {
		boolean correct = true;
		// Soft springs skip position correction and always report solved.
		if (!(this.frequency > 0f)) {
			Rotation2D rotA = this.pool.popRotation();
			Rotation2D rotB = this.pool.popRotation();
			Vector2D rhA = this.pool.popVector();
			Vector2D rhB = this.pool.popVector();
			Vector2D tmp = this.pool.popVector();
			Vector2D posA = state.positions[this.bodyIndexA].position;
			float angleA = state.positions[this.bodyIndexA].angle;
			Vector2D posB = state.positions[this.bodyIndexB].position;
			float angleB = state.positions[this.bodyIndexB].angle;
			rotA.setAngle(angleA);
			rotB.setAngle(angleB);
			Rotation2D.rotateInverse(rotA, tmp.set(this.localAnchorA).subtract(this.baseOffsetA), rhA);
			Rotation2D.rotateInverse(rotB, tmp.set(this.localAnchorB).subtract(this.baseOffsetB), rhB);
			tmp.set(posB).add(rhB).subtract(posA).subtract(rhA);
			float distance = tmp.normalize();
			// Correction is limited to 0.2 per step; e.g. 0.5 too long corrects only 0.2.
			float c = MathHelper.clamp(distance - this.restLength, -0.2f, 0.2f);
			float m = -this.effectiveMass * c;
			float jx = tmp.x * m;
			float jy = tmp.y * m;
			posA.x -= this.stiffness * jx;
			posA.y -= this.stiffness * jy;
			angleA -= this.biasB * ((rhA.x * jy) - (rhA.y * jx));
			posB.x += this.biasA * jx;
			posB.y += this.biasA * jy;
			angleB += this.biasC * ((rhB.x * jy) - (rhB.y * jx));
			state.positions[this.bodyIndexA].angle = angleA;
			state.positions[this.bodyIndexB].angle = angleB;
			this.pool.pushVectors(3);
			this.pool.pushRotations(2);
			// Solved when the clamped error is under 0.005.
			correct = (MathHelper.abs(c) < 0.005f);
		}
		return correct;
	}
}
