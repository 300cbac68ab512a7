/*
 * Distance constraint between two bodies, solved with sequential impulses. applyTo caches body
 * data and computes the constraint axis, the effective mass and the spring terms. apply then
 * corrects velocities on each iteration, and test corrects positions afterward. They must run in
 * that order within a step, since apply and test read the indices, offsets and effective mass that
 * applyTo sets. With a frequency above 0 the link acts as a damped spring and test makes no
 * position correction; otherwise it is rigid and test pushes the anchors back toward restLength.
 */
package unnamed;

import com.badlogic.gdx.math.MathUtils;

public class SpringConstraint extends Behavior2 {
	private int bodyIndexA;
	private int bodyIndexB;

	private final Vector2D delta = new Vector2D();
	private final Vector2D offsetA = new Vector2D();
	private final Vector2D offsetB = new Vector2D();
	private final Vector2D localCenterA = new Vector2D();
	private final Vector2D localCenterB = new Vector2D();
	private float invMassA;
	private final Vector2D localAnchorA;
	private final Vector2D localAnchorB;
	private float invMassB;
	private float invInertiaA;
	private float invInertiaB;
	/**
	 * Target distance between the two anchor points.
	 */
	private float restLength;
	private float effectiveMass;
	/**
	 * Impulse summed along the axis over the velocity iterations; when warm starting it is carried
	 * into the next step, scaled by dtRatio.
	 */
	private float accumulatedImpulse;

	private float frequency;
	private float damping;

	/**
	 * bias and gamma are the soft-spring terms; both are 0 for a rigid link.
	 */
	private float bias;
	private float gamma;

	protected SpringConstraint(PoolSource owner, LineSegment def) {
		super(owner, def);
		this.localAnchorA = def.localAnchorA.clone();
		this.localAnchorB = def.localAnchorB.clone();
		this.restLength = def.restLength;
		this.accumulatedImpulse = 0f;
		this.frequency = def.frequency;
		this.damping = def.damping;
		this.gamma = 0f;
		this.bias = 0f;
	}

	@Override
	public void applyTo(SolverState state) {
		// Island indices locate each body's entries in the solver's position and velocity arrays.
		this.bodyIndexA = this.shapeA.islandIndex;
		this.bodyIndexB = this.shapeB.islandIndex;
		this.localCenterA.set(this.shapeA.sweep.localCenter);
		this.localCenterB.set(this.shapeB.sweep.localCenter);
		this.invMassA = this.shapeA.invMass;
		this.invMassB = this.shapeB.invMass;
		this.invInertiaA = this.shapeA.invInertia;
		this.invInertiaB = this.shapeB.invInertia;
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
		// offsetA and offsetB are each anchor minus its body's local center, turned by that body's
		// rotation.
		Rotation2D.rotateInverse(rotA, this.delta.set(this.localAnchorA).subtract(this.localCenterA), this.offsetA);
		Rotation2D.rotateInverse(rotB, this.delta.set(this.localAnchorB).subtract(this.localCenterB), this.offsetB);
		// delta is the vector from anchor A to anchor B: B's position plus its offset, minus A's
		// position and offset.
		this.delta.set(posB).add(this.offsetB).subtract(posA).subtract(this.offsetA);
		// The two rotations borrowed from the pool go back once the offsets are known.
		this.pool.pushRotations(2);
		float dist = this.delta.length();
		// At or below 0.005 the direction is undefined, so the axis is zeroed and no impulse acts
		// along it.
		if (dist > 0.005f) {
			this.delta.x *= (1f / dist);
			this.delta.y *= (1f / dist);
		} else {
			this.delta.set(0f, 0f);
		}
		float crossA = Vector2D.cross(this.offsetA, this.delta);
		float crossB = Vector2D.cross(this.offsetB, this.delta);
		// k is the inverse mass seen along the axis: each body's inverse mass, plus its inverse
		// inertia times the squared cross of its offset with the axis. E.g. two bodies of inverse
		// mass 1 pulled through their centers give k 2 and effectiveMass 0.5.
		float k = crossA * (this.invInertiaA * crossA) + this.invMassA + this.invMassB + crossB * (this.invInertiaB * crossB);
		// A k of 0, as with two bodies of zero inverse mass, leaves effectiveMass 0, so no impulse
		// is applied.
		this.effectiveMass = (k != 0f ? 1f / k : 0f);
		// Spring case: c is the angular frequency 2 pi f, d = 2 m zeta c is the damping
		// coefficient and k2 = m c squared the stiffness. gamma = 1 / (h (d + h k2)), and bias =
		// error h k2 gamma feeds the length error into the velocity solve; e.g. f 1 gives c about
		// 6.283.
		if (this.frequency > 0f) {
			float displacement = dist - this.restLength;
			float c = MathUtils.PI2 * this.frequency;
			float h = state.step.dt;
			float d = 2f * this.effectiveMass * this.damping * c;
			float k2 = this.effectiveMass * c * c;
			this.gamma = h * (d + h * k2);
			this.gamma = this.gamma != 0f ? 1f / this.gamma : 0f;
			this.bias = displacement * h * k2 * this.gamma;
			// Adding gamma to k softens the constraint, so effectiveMass is worked out again from
			// the softened value.
			k += this.gamma;
			this.effectiveMass = (k != 0f ? 1f / k : 0f);
		} else {
			this.gamma = 0f;
			this.bias = 0f;
		}
		// Warm starting reapplies the last step's impulse, scaled by dtRatio for a changed time
		// step, so the solver starts near its previous answer; otherwise the sum restarts at 0.
		if (state.step.warmStarting) {
			this.accumulatedImpulse *= state.step.dtRatio;
			Vector2D impulse = this.pool.popVector();
			impulse.set(this.delta).scale(this.accumulatedImpulse);
			// Equal and opposite impulses: A is pushed back along the axis and B forward, and each
			// is also spun by its lever arm.
			velA.x -= this.invMassA * impulse.x;
			velA.y -= this.invMassA * impulse.y;
			spinA -= this.invInertiaA * Vector2D.cross(this.offsetA, impulse);
			velB.x += this.invMassB * impulse.x;
			velB.y += this.invMassB * impulse.y;
			spinB += this.invInertiaB * Vector2D.cross(this.offsetB, impulse);
			this.pool.pushVectors(1);
		} else {
			this.accumulatedImpulse = 0f;
		}
		// Linear velocities were changed in place through the shared vectors, but the angular
		// values are copied floats, so they must be written back.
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
		// va and vb are each anchor's velocity: the body's linear velocity plus its angular
		// velocity crossed with the offset.
		Vector2D.crossToOut(spinA, this.offsetA, va);
		va.add(velA);
		Vector2D.crossToOut(spinB, this.offsetB, vb);
		vb.add(velB);
		// m = -effectiveMass (Cdot + bias + gamma accumulated), where Cdot is the anchors'
		// relative speed along the axis; e.g. anchors separating at 2 with effectiveMass 0.5 and
		// no bias or gamma give m = -1.
		float m =
		(-this.effectiveMass) * ((Vector2D.dot(this.delta, vb.subtract(va)) + this.bias) + (this.gamma * this.accumulatedImpulse));
		this.accumulatedImpulse += m;
		float jx = this.delta.x * m;
		float jy = this.delta.y * m;
		velA.x -= this.invMassA * jx;
		velA.y -= this.invMassA * jy;
		// The angular change is the 2D cross product of the offset with the impulse, written out
		// in full.
		spinA -= this.invInertiaA * ((this.offsetA.x * jy) - (this.offsetA.y * jx));
		velB.x += this.invMassB * jx;
		velB.y += this.invMassB * jy;
		spinB += this.invInertiaB * ((this.offsetB.x * jy) - (this.offsetB.y * jx));
		state.velocities[this.bodyIndexA].angular = spinA;
		state.velocities[this.bodyIndexB].angular = spinB;
		this.pool.pushVectors(2);
	}

	@Override
	public boolean test(SolverState state) {
		boolean correct = true;
		// Only a rigid link, whose frequency is not above 0, gets position correction; a spring
		// link reports correct at once.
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
			Rotation2D.rotateInverse(rotA, tmp.set(this.localAnchorA).subtract(this.localCenterA), rhA);
			Rotation2D.rotateInverse(rotB, tmp.set(this.localAnchorB).subtract(this.localCenterB), rhB);
			tmp.set(posB).add(rhB).subtract(posA).subtract(rhA);
			// normalize turns tmp into the unit axis and returns its former length.
			float distance = tmp.normalize();
			// The error is clamped to plus or minus 0.2 so a large stretch is corrected over
			// several iterations, e.g. length 1.5 against rest length 1 gives error 0.5, clamped
			// to 0.2.
			float c = MathHelper.clamp(distance - this.restLength, -0.2f, 0.2f);
			float m = -this.effectiveMass * c;
			float jx = tmp.x * m;
			float jy = tmp.y * m;
			// Positions shift using the effectiveMass computed in applyTo.
			posA.x -= this.invMassA * jx;
			posA.y -= this.invMassA * jy;
			angleA -= this.invInertiaA * ((rhA.x * jy) - (rhA.y * jx));
			posB.x += this.invMassB * jx;
			posB.y += this.invMassB * jy;
			angleB += this.invInertiaB * ((rhB.x * jy) - (rhB.y * jx));
			// Only the angles need storing back; the position vectors were changed in place.
			state.positions[this.bodyIndexA].angle = angleA;
			state.positions[this.bodyIndexB].angle = angleB;
			this.pool.pushVectors(3);
			this.pool.pushRotations(2);
			// Reports done once the error is under 0.005.
			correct = (MathHelper.abs(c) < 0.005f);
		}
		return correct;
	}
}
