package unnamed;

import java.util.Vector;

/**
 * The 2D rigid-body world: it owns the bodies, finds the fixtures whose boxes overlap through its
 * broadphase tree (DynamicTree), keeps a contact (ShapeContact) for each such pair that its filter
 * lets collide, and steps the bodies under gravity, solving the contacts by sequential impulses.
 * While paused, the scene that owns it does not step it.
 */
public class PhysicsWorld {
	public final Vector2D gravity = new Vector2D();
	public boolean paused;
	public final Vector bodies = new Vector();
	public final Vector contacts = new Vector();
	public final Vector behaviors = new Vector();
	final DynamicTree tree = new DynamicTree();
	private final PoolSource context = new PoolSource();
	private final SolverState solver = new SolverState();
	private ContactListener contactListener;
	private CollisionChecker contactFilter = new CollisionChecker();
	private SceneListener destructionListener;
	private float inverseDt0;
	private final AABB queryBox = new AABB();
	private final ContactTimeSolver timeOfImpact = new ContactTimeSolver(context);
	private final BlendPose toiInput = new BlendPose();
	private final ToiOutput toiOutput = new ToiOutput();
	private float minAlpha;
	/** Maximum movement and turn of a body in one step. */
	private static final float MAX_TRANSLATION = 2.0F;
	/**
	 * A quarter turn, 90 degrees.
	 */
	private static final float MAX_ROTATION = 0.5F * (float) Math.PI;

	public PhysicsWorld(Vector2D gravity) {
		this.gravity.set(gravity);
	}

	public PoolSource getContext() {
		return context;
	}

	public void setContactListener(ContactListener listener) {
		contactListener = listener;
	}

	public void setContactFilter(CollisionChecker filter) {
		contactFilter = filter;
	}

	/** Told of each joint and fixture that goes because its body is destroyed. */
	public void setDestructionListener(SceneListener listener) {
		destructionListener = listener;
	}

	/** A body made from def; def's fixtures are not added (the caller adds them with addFixture). */
	public PhysicsBody createBody(BodyDef def) {
		PhysicsBody body = new PhysicsBody(this, def);
		bodies.addElement(body);
		return body;
	}

	/** A joint made from def (Behavior2.create), solved with the contacts from the next step on. */
	public Behavior2 createBehavior(BehaviorDef def) {
		Behavior2 behavior = Behavior2.create(this, def);
		if (behavior != null) {
			behaviors.addElement(behavior);
			if (!behavior.getCollideConnected()) {
				// Jointed bodies stop colliding unless the joint lets them.
				for (int i = contacts.size() - 1; i >= 0; i--) {
					ShapeContact contact = (ShapeContact) contacts.elementAt(i);
					PhysicsBody a = contact.fixtureA.getOwner();
					PhysicsBody b = contact.fixtureB.getOwner();
					if (a == def.shapeA && b == def.shapeB || a == def.shapeB && b == def.shapeA) {
						destroyContact(i);
					}
				}
			}
			// Both bodies are woken so the joint acts on them at the next step.
			behavior.getShapeA().setAwake(true);
			behavior.getShapeB().setAwake(true);
		}
		return behavior;
	}

	public void removeBehavior(Behavior2 behavior) {
		behaviors.removeElement(behavior);
	}

	/** Removes the body, its joints, its contacts and its fixtures' broadphase proxies. */
	public void destroyBody(PhysicsBody body) {
		// Runs backwards so that removing index i does not skip the next joint. The listener is
		// told after each removal.
		for (int i = behaviors.size() - 1; i >= 0; i--) {
			Behavior2 behavior = (Behavior2) behaviors.elementAt(i);
			if (behavior.getShapeA() == body || behavior.getShapeB() == body) {
				behaviors.removeElementAt(i);
				if (destructionListener != null) {
					destructionListener.onEvent(behavior);
				}
			}
		}
		// Takes the last fixture each time, since destroyFixture removes it from the list; the
		// loop ends once the list is empty.
		while (body.fixtures.size() > 0) {
			RenderNode fixture = (RenderNode) body.fixtures.elementAt(body.fixtures.size() - 1);
			if (destructionListener != null) {
				destructionListener.onMessage(fixture);
			}
			body.destroyFixture(fixture);
		}
		bodies.removeElement(body);
	}

	/** Ends and drops every contact of the fixture. */
	void destroyContactsOf(RenderNode fixture) {
		// Runs backwards so removals leave the contacts not yet visited in place.
		for (int i = contacts.size() - 1; i >= 0; i--) {
			ShapeContact contact = (ShapeContact) contacts.elementAt(i);
			if (contact.fixtureA == fixture || contact.fixtureB == fixture) {
				destroyContact(i);
			}
		}
	}

	private void destroyContact(int index) {
		ShapeContact contact = (ShapeContact) contacts.elementAt(index);
		// Only a contact that is touching is reported as ended.
		if (contact.touching && contactListener != null) {
			contactListener.endContact(contact);
		}
		contacts.removeElementAt(index);
		// The contact goes back to the pool and must not be used after this.
		context.releaseContact(contact);
	}

	/**
	 * Calls callback with each fixture whose broadphase box overlaps aabb, until it returns false.
	 */
	public void queryAABB(final EntityFilter callback, AABB aabb) {
		tree.query(new TreeQueryCallback() {
			public boolean visit(int proxyId) {
				ObjectSlot slot = (ObjectSlot) tree.getUserData(proxyId);
				return callback.accept(slot.owner);
			}
		}, aabb);
	}

	/**
	 * Casts a ray from p1 to p2 and tells callback of each fixture it crosses, with the point, the
	 * surface normal and the fraction of p1..p2 where it enters.
	 */
	public void rayCast(final RayCastCallback callback, Vector2D p1, Vector2D p2) {
		// New objects are made for each cast, so the anonymous callback can write to them.
		final Pool2 input = new Pool2();
		input.p1.set(p1);
		input.p2.set(p2);
		input.maxFraction = 1.0F;
		final Mesh output = new Mesh();
		final Vector2D point = new Vector2D();
		// The query box spans the segment, so only fixtures whose boxes meet it are tested.
		AABB box = new AABB();
		box.lowerBound.set(MathHelper.min(p1.x, p2.x), MathHelper.min(p1.y, p2.y));
		box.upperBound.set(MathHelper.max(p1.x, p2.x), MathHelper.max(p1.y, p2.y));
		tree.query(new TreeQueryCallback() {
			public boolean visit(int proxyId) {
				ObjectSlot slot = (ObjectSlot) tree.getUserData(proxyId);
				RenderNode fixture = slot.owner;
				// A miss keeps the query going.
				if (!fixture.getShape().raycast(output, input, fixture.getOwner().transform, slot.index)) {
					return true;
				}
				float fraction = output.fraction;
				point.set(input.p1.x + fraction * (input.p2.x - input.p1.x),
						input.p1.y + fraction * (input.p2.y - input.p1.y));
				float value = callback.reportFixture(fixture, point, output.normal, fraction);
				// A return of 0 stops the cast. A value above 0 and under maxFraction shortens the
				// ray for later tests; the query box stays the full segment.
				if (value == 0.0F) {
					return false;
				}
				if (value > 0.0F && value < input.maxFraction) {
					input.maxFraction = value;
				}
				return true;
			}
		}, box);
	}

	/**
	 * Advances the world by dt seconds: new contacts are found, all contacts are updated, and the
	 * bodies are moved with velocityIterations passes over the velocity constraints and up to
	 * positionIterations over the position constraints.
	 */
	public void step(float dt, int velocityIterations, int positionIterations) {
		TimeStep step = solver.step;
		step.dt = dt;
		// dt 0 gives inv_dt 0, and then nothing is solved, though contacts are still found and
		// updated.
		step.inv_dt = dt > 0.0F ? 1.0F / dt : 0.0F;
		// The ratio of this step to the last scales warm-started impulses. Example: last step 1/60
		// s (inverseDt0 60) and this one 1/30 s give 2. Before the first solved step the ratio is
		// 0.
		step.dtRatio = inverseDt0 * dt;
		step.velocityIterations = velocityIterations;
		step.positionIterations = positionIterations;
		step.warmStarting = true;
		findNewContacts();
		collide();
		if (dt > 0.0F) {
			solve(step);
			solveTimeOfImpact();
			// Kept only for steps that solved, so a dt 0 call leaves the ratio for the next step
			// alone.
			inverseDt0 = step.inv_dt;
		}
	}

	/**
	 * Continuous collision: a dynamic body that would pass through a static or kinematic fixture
	 * (any fixture, for a bullet) within the step is moved back to the time of impact, so that
	 * the next step finds the contact instead of a body already through the wall.
	 */
	private void solveTimeOfImpact() {
		for (int i = 0; i < bodies.size(); i++) {
			final PhysicsBody body = (PhysicsBody) bodies.elementAt(i);
			if (body.type != 2) {
				continue;
			}
			// minAlpha is a field because the callback's timeOfImpact lowers it.
			minAlpha = 1.0F;
			for (int f = 0; f < body.fixtures.size(); f++) {
				final RenderNode fixture = (RenderNode) body.fixtures.elementAt(f);
				if (fixture.isSensor()) {
					continue;
				}
				for (int s = 0; s < fixture.slotCount; s++) {
					final ObjectSlot slot = fixture.slots[s];
					// The box last set by synchronizeFixtures, which spans this step's motion.
					AABB box = tree.getPaddedBox(slot.proxyId);
					queryBox.lowerBound.set(box.lowerBound);
					queryBox.upperBound.set(box.upperBound);
					tree.query(new TreeQueryCallback() {
						public boolean visit(int proxyId) {
							timeOfImpact(body, slot, (ObjectSlot) tree.getUserData(proxyId));
							return true;
						}
					}, queryBox);
				}
			}
			// The sweep start is advanced to minAlpha, then the end is set to that start, leaving
			// the body at the time of impact. Its velocity is kept.
			if (minAlpha < 1.0F) {
				body.sweep.advance(minAlpha);
				body.sweep.c.set(body.sweep.c0);
				body.sweep.a = body.sweep.a0;
				body.synchronizeTransform();
				body.synchronizeFixtures();
			}
		}
	}

	private void timeOfImpact(PhysicsBody body, ObjectSlot slotA, ObjectSlot slotB) {
		RenderNode other = slotB.owner;
		PhysicsBody otherBody = other.getOwner();
		// Dynamic pairs are left to the contact solver unless the body is a bullet.
		if (otherBody == body || !otherBody.enabled || other.isSensor() || otherBody.type == 2 && !body.bullet) {
			return;
		}
		if (contactFilter != null && !contactFilter.canCollide(slotA.owner, other)) {
			return;
		}
		toiInput.proxyA.setFromShape(slotA.owner.getShape(), slotA.index);
		toiInput.proxyB.setFromShape(other.getShape(), slotB.index);
		toiInput.sweepA.set(body.sweep);
		toiInput.sweepB.set(otherBody.sweep);
		toiInput.tMax = 1.0F;
		timeOfImpact.solve(toiOutput, toiInput);
		// A t of 0 is ignored, so a body already touching at the start is not held back.
		if (toiOutput.state == 3 && toiOutput.t > 0.0F && toiOutput.t < minAlpha) {
			minAlpha = toiOutput.t;
		}
	}

	private void findNewContacts() {
		for (int i = 0; i < bodies.size(); i++) {
			PhysicsBody body = (PhysicsBody) bodies.elementAt(i);
			// Static bodies do not search; their pairs are found from the moving side.
			if (body.type == 0) {
				continue;
			}
			for (int f = 0; f < body.fixtures.size(); f++) {
				final RenderNode fixture = (RenderNode) body.fixtures.elementAt(f);
				for (int s = 0; s < fixture.slotCount; s++) {
					final ObjectSlot slot = fixture.slots[s];
					AABB box = tree.getPaddedBox(slot.proxyId);
					queryBox.lowerBound.set(box.lowerBound);
					queryBox.upperBound.set(box.upperBound);
					tree.query(new TreeQueryCallback() {
						public boolean visit(int proxyId) {
							addPair(slot, (ObjectSlot) tree.getUserData(proxyId));
							return true;
						}
					}, queryBox);
				}
			}
		}
	}

	/** Makes a contact for two overlapping proxies unless one exists or the pair may not collide. */
	private void addPair(ObjectSlot slotA, ObjectSlot slotB) {
		RenderNode fixtureA = slotA.owner;
		RenderNode fixtureB = slotB.owner;
		PhysicsBody bodyA = fixtureA.getOwner();
		PhysicsBody bodyB = fixtureB.getOwner();
		if (bodyA == bodyB || !bodyA.shouldCollide(bodyB)) {
			return;
		}
		// A dynamic-dynamic pair is found from both sides; keep it once.
		if (bodyB.type != 0 && slotB.proxyId < slotA.proxyId) {
			// Skipped only when the other side also searches. A static B never does, so its pairs
			// always pass.
			return;
		}
		// An existing contact is matched with its fixtures in either order.
		for (int i = 0; i < contacts.size(); i++) {
			ShapeContact c = (ShapeContact) contacts.elementAt(i);
			if (c.fixtureA == fixtureA && c.indexA == slotA.index && c.fixtureB == fixtureB && c.indexB == slotB.index
					|| c.fixtureA == fixtureB && c.indexA == slotB.index && c.fixtureB == fixtureA
					&& c.indexB == slotA.index) {
				return;
			}
		}
		// Bodies joined by a joint that does not let them collide get no contact.
		for (int i = 0; i < behaviors.size(); i++) {
			Behavior2 behavior = (Behavior2) behaviors.elementAt(i);
			if (!behavior.getCollideConnected() && (behavior.getShapeA() == bodyA && behavior.getShapeB() == bodyB
					|| behavior.getShapeA() == bodyB && behavior.getShapeB() == bodyA)) {
				return;
			}
		}
		if (contactFilter != null && !contactFilter.canCollide(fixtureA, fixtureB)) {
			return;
		}
		// A null contact means none is kept for this pair.
		ShapeContact contact = context.createContact(fixtureA, slotA.index, fixtureB, slotB.index);
		if (contact != null) {
			contacts.addElement(contact);
		}
	}

	/** Drops contacts whose boxes no longer overlap, and updates the rest. */
	private void collide() {
		// Runs backwards so removals leave the contacts not yet visited in place. A contact lives
		// while the padded boxes overlap, touching or not.
		for (int i = contacts.size() - 1; i >= 0; i--) {
			ShapeContact contact = (ShapeContact) contacts.elementAt(i);
			int proxyA = contact.fixtureA.slots[contact.indexA].proxyId;
			int proxyB = contact.fixtureB.slots[contact.indexB].proxyId;
			if (!AABB.overlaps(tree.getPaddedBox(proxyA), tree.getPaddedBox(proxyB))) {
				destroyContact(i);
				continue;
			}
			contact.update(contactListener);
		}
	}

	private void solve(TimeStep step) {
		float h = step.dt;
		int count = bodies.size();
		// The solver arrays are indexed by body, one slot for each body in the list.
		solver.ensureCapacity(count);
		for (int i = 0; i < count; i++) {
			PhysicsBody b = (PhysicsBody) bodies.elementAt(i);
			// Joints and contacts find their bodies' solver state through islandIndex.
			b.islandIndex = i;
			// The start of the sweep is this step's starting pose.
			b.sweep.c0.set(b.sweep.c);
			b.sweep.a0 = b.sweep.a;
			Vector2D v = solver.velocities[i].linear;
			v.set(b.linearVelocity);
			float w = b.angularVelocity;
			// Gravity, forces and damping act only on enabled dynamic bodies. Damping divides by 1
			// + h·damping and never reverses the velocity. Example: h 0.1 and damping 10 halve it.
			if (b.type == 2 && b.enabled) {
				v.x += h * (b.gravityScale * gravity.x + b.invMass * b.force.x);
				v.y += h * (b.gravityScale * gravity.y + b.invMass * b.force.y);
				w += h * b.invInertia * b.torque;
				v.scale(1.0F / (1.0F + h * b.linearDamping));
				w *= 1.0F / (1.0F + h * b.angularDamping);
			}
			solver.positions[i].position.set(b.sweep.c);
			solver.positions[i].angle = b.sweep.a;
			solver.velocities[i].angular = w;
		}
		Vector solid = new Vector();
		for (int i = 0; i < contacts.size(); i++) {
			ShapeContact contact = (ShapeContact) contacts.elementAt(i);
			if (contact.isSolid()) {
				solid.addElement(contact);
				// Contacts are set up before the joints' warm start, and only solid contacts take
				// part.
				contact.initVelocityConstraint(solver);
			}
		}
		for (int i = 0; i < behaviors.size(); i++) {
			((Behavior2) behaviors.elementAt(i)).applyTo(solver);
		}
		// Each velocity pass solves the joints first, then the contacts.
		for (int it = 0; it < step.velocityIterations; it++) {
			for (int i = 0; i < behaviors.size(); i++) {
				((Behavior2) behaviors.elementAt(i)).apply(solver);
			}
			for (int i = 0; i < solid.size(); i++) {
				((ShapeContact) solid.elementAt(i)).solveVelocityConstraint(solver);
			}
		}
		for (int i = 0; i < count; i++) {
			Bounds pos = solver.positions[i];
			Velocity vel = solver.velocities[i];
			float tx = h * vel.linear.x;
			float ty = h * vel.linear.y;
			float translation = tx * tx + ty * ty;
			// The movement per step is capped. Example: h 1/60 at speed 180 moves 3; the velocity
			// is scaled so the body moves 2 (speed 120).
			if (translation > MAX_TRANSLATION * MAX_TRANSLATION) {
				vel.linear.scale(MAX_TRANSLATION / (float) Math.sqrt(translation));
			}
			float rotation = h * vel.angular;
			if (rotation * rotation > MAX_ROTATION * MAX_ROTATION) {
				vel.angular *= MAX_ROTATION / MathHelper.abs(rotation);
			}
			pos.position.x += h * vel.linear.x;
			pos.position.y += h * vel.linear.y;
			pos.angle += h * vel.angular;
		}
		// Position passes stop early once every constraint reports done.
		for (int it = 0; it < step.positionIterations; it++) {
			boolean done = true;
			for (int i = 0; i < solid.size(); i++) {
				// &= does not short-circuit, so every constraint still runs on each pass.
				done &= ((ShapeContact) solid.elementAt(i)).solvePositionConstraint(solver);
			}
			for (int i = 0; i < behaviors.size(); i++) {
				done &= ((Behavior2) behaviors.elementAt(i)).test(solver);
			}
			if (done) {
				break;
			}
		}
		for (int i = 0; i < count; i++) {
			PhysicsBody b = (PhysicsBody) bodies.elementAt(i);
			// Static and disabled bodies keep their state; the solver's copies of them are
			// dropped.
			if (b.type == 0 || !b.enabled) {
				continue;
			}
			b.sweep.c.set(solver.positions[i].position);
			b.sweep.a = solver.positions[i].angle;
			b.linearVelocity.set(solver.velocities[i].linear);
			b.angularVelocity = solver.velocities[i].angular;
			b.synchronizeTransform();
			b.synchronizeFixtures();
			// Forces and torque are cleared, so applyForce lasts a single step.
			b.force.setZero();
			b.torque = 0.0F;
		}
	}
}
