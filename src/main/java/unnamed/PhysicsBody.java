package unnamed;

import java.util.Vector;

/**
 * A rigid body of the physics world, made from a BodyDef by PhysicsWorld.createBody. type 0 is
 * static (never moves), 1 kinematic (moves by its velocity only), 2 dynamic (moved by forces and
 * contacts). Its fixtures (RenderNode) give it shape and mass.
 */
public class PhysicsBody {
	public final PhysicsWorld world;
	public byte type;
	public final Transform2 transform = new Transform2();
	public final BonePose sweep = new BonePose();
	public final Vector2D linearVelocity = new Vector2D();
	public float angularVelocity;
	public final Vector2D force = new Vector2D();
	public float torque;
	public float mass;
	public float invMass;
	public float inertia;
	public float invInertia;
	public float linearDamping;
	public float angularDamping;
	public float gravityScale;
	public boolean fixedRotation;
	public boolean bullet;
	public boolean allowSleep;
	public boolean awake;
	/** A disabled body takes no part in the world: it neither moves nor collides. */
	public boolean enabled = true;
	public float sleepTime;
	public Object userData;
	/** Index of this body in the solver's positions and velocities during a step. */
	public int islandIndex;
	public final Vector fixtures = new Vector();
	private final MassData massData = new MassData();
	private final Transform2 oldTransform = new Transform2();

	public PhysicsBody(PhysicsWorld world, BodyDef def) {
		this.world = world;
		type = def.type;
		transform.setPose(def.position, def.angle);
		sweep.localCenter.setZero();
		sweep.c0.set(def.position);
		sweep.c.set(def.position);
		sweep.a0 = def.angle;
		sweep.a = def.angle;
		sweep.alpha0 = 0.0F;
		linearVelocity.set(def.linearVelocity);
		angularVelocity = def.angularVelocity;
		linearDamping = def.linearDamping;
		angularDamping = def.angularDamping;
		gravityScale = def.gravityScale;
		fixedRotation = def.fixedRotation;
		bullet = def.bullet;
		allowSleep = def.allowSleep;
		awake = def.awake;
		userData = def.userData;
		// A dynamic body starts with mass 1, so invMass is never 0 before any fixture has given it
		// mass.
		if (type == 2) {
			mass = 1.0F;
			invMass = 1.0F;
		}
	}

	/** Adds a fixture made from def, puts it in the world's broadphase, and updates the mass. */
	public RenderNode addFixture(FixtureDef def) {
		RenderNode fixture = new RenderNode();
		fixture.init(this, def);
		fixture.attach(world.tree, transform);
		fixtures.addElement(fixture);
		// A fixture with zero density adds no mass, so the mass is left as it is.
		if (fixture.density > 0.0F) {
			resetMassData();
		}
		return fixture;
	}

	/** Takes the fixture out of the broadphase and the world's contacts, and updates the mass. */
	public void destroyFixture(RenderNode fixture) {
		// Contacts are dropped before the proxies are released, so no contact is left pointing at
		// a fixture outside the tree.
		world.destroyContactsOf(fixture);
		fixture.release(world.tree);
		fixtures.removeElement(fixture);
		fixture.reset();
		resetMassData();
	}

	/** Mass, centre of mass and inertia from the fixtures; a dynamic body has at least mass 1. */
	public void resetMassData() {
		mass = 0.0F;
		invMass = 0.0F;
		inertia = 0.0F;
		invInertia = 0.0F;
		sweep.localCenter.setZero();
		// Static and kinematic bodies have no mass and no inertia, and their centre sits at the
		// body origin.
		if (type != 2) {
			sweep.c0.set(transform.position);
			sweep.c.set(transform.position);
			sweep.a0 = sweep.a;
			return;
		}
		float centerX = 0.0F;
		float centerY = 0.0F;
		for (int i = 0; i < fixtures.size(); i++) {
			RenderNode fixture = (RenderNode) fixtures.elementAt(i);
			// Fixtures with zero density are left out of the mass, the centre and the inertia.
			if (fixture.density == 0.0F) {
				continue;
			}
			fixture.accept(massData);
			mass += massData.mass;
			centerX += massData.mass * massData.center.x;
			centerY += massData.mass * massData.center.y;
			inertia += massData.inertia;
		}
		if (mass > 0.0F) {
			invMass = 1.0F / mass;
			centerX *= invMass;
			centerY *= invMass;
		} else {
			// A dynamic body with no massive fixture still gets mass 1, so it stays movable by
			// forces.
			mass = 1.0F;
			invMass = 1.0F;
		}
		// Fixed rotation leaves invInertia 0, so torques and impulses never turn the body.
		if (inertia > 0.0F && !fixedRotation) {
			// Inertia about the centre of mass.
			inertia -= mass * (centerX * centerX + centerY * centerY);
			invInertia = 1.0F / inertia;
		} else {
			inertia = 0.0F;
			invInertia = 0.0F;
		}
		// Keep the velocity of the old centre of mass.
		float oldCx = sweep.c.x;
		float oldCy = sweep.c.y;
		sweep.localCenter.set(centerX, centerY);
		Transform2.transformPoint(transform, sweep.localCenter, sweep.c);
		sweep.c0.set(sweep.c);
		// Adds w × (new centre - old centre), so points of the spinning body keep their speed
		// though the centre moved.
		linearVelocity.x += -angularVelocity * (sweep.c.y - oldCy);
		linearVelocity.y += angularVelocity * (sweep.c.x - oldCx);
	}

	public Vector2D getPosition() {
		return transform.position;
	}

	public float getAngle() {
		return sweep.a;
	}

	public Transform2 getTransform() {
		return transform;
	}

	public float getMass() {
		return mass;
	}

	public Vector2D getWorldCenter() {
		return sweep.c;
	}

	public Vector2D getLinearVelocity() {
		return linearVelocity;
	}

	public void setLinearVelocity(Vector2D v) {
		// A static body's velocity stays zero.
		if (type == 0) {
			return;
		}
		// Only a nonzero velocity wakes the body.
		if (Vector2D.dot(v, v) > 0.0F) {
			setAwake(true);
		}
		linearVelocity.set(v);
	}

	public float getAngularVelocity() {
		return angularVelocity;
	}

	/** Moves the body to position and angle, at once, with its fixtures. */
	public void setTransform(Vector2D position, float angle) {
		transform.setPose(position, angle);
		// c0 and a0 match the new pose, so no sweep is left between the old and the new place.
		Transform2.transformPoint(transform, sweep.localCenter, sweep.c);
		sweep.a = angle;
		sweep.c0.set(sweep.c);
		sweep.a0 = angle;
		// Old and new transform are the same, so the proxies cover only the new place, not the
		// jump.
		for (int i = 0; i < fixtures.size(); i++) {
			((RenderNode) fixtures.elementAt(i)).refit(world.tree, transform, transform);
		}
	}

	/** Moves the body to position at once, keeping its angle (setTransform). */
	public void setPosition(Vector2D position) {
		setTransform(position, sweep.a);
	}

	/**
	 * Changes the body's type: 0 static, 1 kinematic, 2 dynamic. The mass is worked out again, a
	 * body made static stops, and its contacts are dropped so the world makes them anew.
	 */
	public void setState(byte type) {
		if (this.type == type) {
			return;
		}
		this.type = type;
		resetMassData();
		// A body made static stops where it is, and its sweep collapses to its current pose.
		if (type == 0) {
			linearVelocity.setZero();
			angularVelocity = 0.0F;
			sweep.a0 = sweep.a;
			sweep.c0.set(sweep.c);
			synchronizeFixtures();
		}
		setAwake(true);
		force.setZero();
		torque = 0.0F;
		for (int i = 0; i < fixtures.size(); i++) {
			// Contacts are dropped so the world builds them again under the new type.
			world.destroyContactsOf((RenderNode) fixtures.elementAt(i));
		}
	}

	/** Applies a force at a world point, for the next step. */
	public void applyForce(Vector2D f, Vector2D point) {
		if (type != 2) {
			return;
		}
		setAwake(true);
		force.add(f);
		// The torque is the 2D cross product of the arm from the centre of mass and the force.
		torque += (point.x - sweep.c.x) * f.y - (point.y - sweep.c.y) * f.x;
	}

	/** Changes the velocity at once by impulse, applied at a world point. */
	public void applyLinearImpulse(Vector2D impulse, Vector2D point) {
		if (type != 2) {
			return;
		}
		setAwake(true);
		linearVelocity.x += invMass * impulse.x;
		linearVelocity.y += invMass * impulse.y;
		// The angular change is the cross product of the arm and the impulse, times invInertia.
		angularVelocity += invInertia * ((point.x - sweep.c.x) * impulse.y - (point.y - sweep.c.y) * impulse.x);
	}

	/** The world point in this body's local coordinates. */
	public Vector2D toLocal(Vector2D worldPoint) {
		Vector2D out = new Vector2D();
		Transform2.inverseTransformPoint(transform, worldPoint, out);
		return out;
	}

	/** The local point in world coordinates. */
	public Vector2D toWorld(Vector2D localPoint) {
		Vector2D out = new Vector2D();
		Transform2.transformPoint(transform, localPoint, out);
		return out;
	}

	public boolean isAwake() {
		return awake;
	}

	public void setAwake(boolean flag) {
		if (flag) {
			// The sleep timer is reset only when the body was asleep.
			if (!awake) {
				awake = true;
				sleepTime = 0.0F;
			}
		} else {
			// Putting a body to sleep clears its velocity, force and torque.
			awake = false;
			sleepTime = 0.0F;
			linearVelocity.setZero();
			angularVelocity = 0.0F;
			force.setZero();
			torque = 0.0F;
		}
	}

	/**
	 * Enables or disables the body; a disabled one keeps its place and drops its contacts, which
	 * the world makes anew once it is enabled again.
	 */
	public void setEnabled(boolean flag) {
		if (enabled == flag) {
			return;
		}
		enabled = flag;
		for (int i = 0; i < fixtures.size(); i++) {
			world.destroyContactsOf((RenderNode) fixtures.elementAt(i));
		}
	}

	/** The transform from the end of the sweep. */
	final void synchronizeTransform() {
		transform.rotation.setAngle(sweep.a);
		Rotation2D r = transform.rotation;
		// The origin is the centre minus the rotated local centre, so the centre of mass stays
		// where the solver left it.
		transform.position.x = sweep.c.x - (r.cos * sweep.localCenter.x - r.sin * sweep.localCenter.y);
		transform.position.y = sweep.c.y - (r.sin * sweep.localCenter.x + r.cos * sweep.localCenter.y);
	}

	/** Moves the fixtures' broadphase boxes to cover the motion from the start of the step. */
	final void synchronizeFixtures() {
		// oldTransform is the pose at the start of the sweep, so each box spans the whole step's
		// motion.
		sweep.interpolate(oldTransform, 0.0F);
		for (int i = 0; i < fixtures.size(); i++) {
			((RenderNode) fixtures.elementAt(i)).refit(world.tree, oldTransform, transform);
		}
	}

	/** Whether contacts between this body and other are solved: at least one must be dynamic. */
	final boolean shouldCollide(PhysicsBody other) {
		// Two non-dynamic bodies never collide, and a disabled body collides with nothing.
		return (type == 2 || other.type == 2) && other != this && enabled && other.enabled;
	}
}
