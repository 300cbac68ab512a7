/*
 * Exercises the joint definitions the world turns into behaviours. Each test builds boxes with
 * body, links them with a definition, steps the world with run, and checks the distances, anchors,
 * angles or limits the joint should hold. Several tests also check which class createBehavior
 * returns for the definition. One test checks that destroying a body removes its joint and reports
 * both the joint and the fixture to the destruction listener.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * Each joint the world makes from its definition (Behavior2.create) holds its bodies.
 */
public class PhysicsJointTest {

	/**
	 * Adds a body of the given type with one 0.5 by 0.5 box fixture of depth 1. Type 0 bodies
	 * serve as the fixed anchors in these tests, and type 2 bodies as the moving ones.
	 */
	private static PhysicsBody body(PhysicsWorld world, int type, float x, float y) {
		BodyDef def = new BodyDef();
		def.type = (byte) type;
		def.position.set(x, y);
		PhysicsBody body = world.createBody(def);
		PolygonCollisionShape shape = new PolygonCollisionShape();
		shape.setAsBox(0.25F, 0.25F);
		FixtureDef fixture = new FixtureDef();
		fixture.node = shape;
		fixture.depth = 1.0F;
		body.addFixture(fixture);
		return body;
	}

	/**
	 * Uses fixed steps of 1/60, so 120 steps cover two seconds of simulated time.
	 */
	private static void run(PhysicsWorld world, int steps) {
		for (int i = 0; i < steps; i++) {
			world.step(1.0F / 60.0F, 8, 3);
		}
	}

	private static float distance(PhysicsBody a, PhysicsBody b) {
		float dx = a.getPosition().x - b.getPosition().x;
		float dy = a.getPosition().y - b.getPosition().y;
		return (float) Math.sqrt(dx * dx + dy * dy);
	}

	@Test
	public void ropeHoldsBodyWithinItsLength() {
		PhysicsWorld world = new PhysicsWorld(new Vector2D(0.0F, -10.0F));
		PhysicsBody anchor = body(world, 0, 0.0F, 10.0F);
		PhysicsBody weight = body(world, 2, 1.0F, 10.0F);
		PathNode rope = new PathNode();
		rope.shapeA = anchor;
		rope.shapeB = weight;
		rope.localAnchorA.set(0.0F, 0.0F);
		rope.localAnchorB.set(0.0F, 0.0F);
		// The weight starts 1 from the anchor, so the rope is slack until gravity pulls the weight
		// out to the 3 limit.
		rope.maxLength = 3.0F;
		Behavior2 joint = world.createBehavior(rope);
		assertTrue(joint instanceof PathConstraint);
		run(world, 120);
		assertEquals(3.0F, distance(anchor, weight), 0.05F);
		assertTrue("hangs below", weight.getPosition().y < 8.0F);
		// Once the joint is removed, nothing holds the weight, so 30 more steps of falling must
		// carry it past 3.5.
		world.removeBehavior(joint);
		run(world, 30);
		assertTrue("falls once the rope is gone", distance(anchor, weight) > 3.5F);
	}

	@Test
	public void destroyingABodyDropsItsJointsAndTellsTheListener() {
		PhysicsWorld world = new PhysicsWorld(new Vector2D(0.0F, -10.0F));
		PhysicsBody anchor = body(world, 0, 0.0F, 10.0F);
		PhysicsBody weight = body(world, 2, 1.0F, 10.0F);
		PathNode rope = new PathNode();
		rope.shapeA = anchor;
		rope.shapeB = weight;
		final Behavior2 joint = world.createBehavior(rope);
		final Object[] told = new Object[2];
		world.setDestructionListener(new SceneListener() {
			public void onEvent(Behavior2 animation) {
				told[0] = animation;
			}

			public void onMessage(RenderNode node) {
				told[1] = node;
			}
		});
		// Taken before destroyBody so its identity can be compared with what the listener
		// receives.
		Object fixture = weight.fixtures.elementAt(0);
		world.destroyBody(weight);
		assertTrue(told[0] == joint);
		assertTrue(told[1] == fixture);
		// The joint and the body must both be gone from the world's lists, and the steps after
		// must still run with only the anchor left.
		assertEquals(0, world.behaviors.size());
		assertEquals(1, world.bodies.size());
		run(world, 10);
	}

	@Test
	public void revoluteKeepsItsAnchorAndSwings() {
		PhysicsWorld world = new PhysicsWorld(new Vector2D(0.0F, -10.0F));
		PhysicsBody pivot = body(world, 0, 0.0F, 5.0F);
		PhysicsBody arm = body(world, 2, 2.0F, 5.0F);
		PointerState def = new PointerState();
		def.shapeA = pivot;
		def.shapeB = arm;
		def.localAnchorA.set(0.0F, 0.0F);
		// This local point lies 2 left of the arm's centre at (2, 5), which places it on the pivot
		// at (0, 5).
		def.localAnchorB.set(-2.0F, 0.0F);
		Behavior2 joint = world.createBehavior(def);
		assertTrue(joint instanceof PointerJoint);
		run(world, 40);
		// The arm's end stays on the pivot while the arm swings down.
		Vector2D end = arm.toWorld(new Vector2D(-2.0F, 0.0F));
		assertEquals(0.0F, end.x, 0.02F);
		assertEquals(5.0F, end.y, 0.02F);
		assertEquals(2.0F, distance(pivot, arm), 0.02F);
		assertTrue(arm.getPosition().y < 4.0F);
	}

	@Test
	public void revoluteLimitStopsTheSwing() {
		PhysicsWorld world = new PhysicsWorld(new Vector2D(0.0F, -10.0F));
		PhysicsBody pivot = body(world, 0, 0.0F, 5.0F);
		PhysicsBody arm = body(world, 2, 2.0F, 5.0F);
		PointerState def = new PointerState();
		def.shapeA = pivot;
		def.shapeB = arm;
		def.localAnchorB.set(-2.0F, 0.0F);
		def.enableLimit = true;
		def.lowerAngle = -0.5F;
		def.upperAngle = 0.5F;
		world.createBehavior(def);
		run(world, 120);
		// The limit is expected to stop the arm's downward swing at the lower angle of -0.5.
		assertEquals(-0.5F, arm.getAngle(), 0.05F);
	}

	@Test
	public void prismaticKeepsItsAxisAndLimits() {
		PhysicsWorld world = new PhysicsWorld(new Vector2D(0.0F, -10.0F));
		PhysicsBody ground = body(world, 0, 0.0F, 0.0F);
		PhysicsBody slider = body(world, 2, 0.0F, 0.0F);
		// The ImageNode layout: anchorA/anchorB are the anchors, axis the slide direction,
		// lowerLimit and upperLimit the limits, limitEnabled enables them.
		BodyState def = new BodyState();
		def.shapeA = ground;
		def.shapeB = slider;
		def.axis.set(1.0F, -1.0F);
		def.limitEnabled = true;
		def.lowerLimit = -1.0F;
		def.upperLimit = 2.0F;
		Behavior2 joint = world.createBehavior(def);
		assertTrue(joint instanceof LimitedJoint);
		run(world, 180);
		// Gravity pulls it down the diagonal axis until the upper limit of 2.
		float s = (float) Math.sqrt(0.5F);
		assertEquals(2.0F * s, slider.getPosition().x, 0.05F);
		assertEquals(-2.0F * s, slider.getPosition().y, 0.05F);
		assertEquals(0.0F, slider.getAngle(), 0.01F);
	}

	@Test
	public void distanceJointKeepsItsLength() {
		PhysicsWorld world = new PhysicsWorld(new Vector2D(0.0F, -10.0F));
		PhysicsBody a = body(world, 0, 0.0F, 5.0F);
		PhysicsBody b = body(world, 2, 3.0F, 5.0F);
		LineSegment def = new LineSegment();
		// The anchors are the two centres, 3 apart, which is the length the joint is expected to
		// keep.
		def.setEndpoints(a, b, a.getPosition(), b.getPosition());
		assertTrue(world.createBehavior(def) instanceof SpringConstraint);
		run(world, 120);
		assertEquals(3.0F, distance(a, b), 0.05F);
	}

	@Test
	public void weldHoldsPoseAndPulleyKeepsTotalLength() {
		PhysicsWorld world = new PhysicsWorld(new Vector2D(0.0F, -10.0F));
		PhysicsBody base = body(world, 0, 0.0F, 5.0F);
		PhysicsBody welded = body(world, 2, 1.0F, 5.0F);
		ShapeDef weld = new ShapeDef();
		weld.shapeA = base;
		weld.shapeB = welded;
		// Anchor (1, 0) on the base at (0, 5) is the welded body's centre at (1, 5), so holding
		// the pose means staying there without turning.
		weld.localAnchorA.set(1.0F, 0.0F);
		world.createBehavior(weld);
		PhysicsBody left = body(world, 2, -5.0F, 0.0F);
		PhysicsBody right = body(world, 2, 5.0F, 0.0F);
		EdgeDef pulley = new EdgeDef();
		pulley.shapeA = left;
		pulley.shapeB = right;
		pulley.worldPointA.set(-5.0F, 4.0F);
		pulley.worldPointB.set(5.0F, 4.0F);
		// Each body sits 4 below its ground point, so the two lengths start at 4 each and total 8
		// with a scale of 1.
		pulley.lengthA = 4.0F;
		pulley.lengthB = 4.0F;
		pulley.scale = 1.0F;
		world.createBehavior(pulley);
		// The right side is pushed down, so it sinks and the left rises.
		right.applyLinearImpulse(new Vector2D(0.0F, -0.5F), right.getWorldCenter());
		run(world, 30);
		assertEquals(1.0F, welded.getPosition().x, 0.02F);
		assertEquals(5.0F, welded.getPosition().y, 0.02F);
		assertEquals(0.0F, welded.getAngle(), 0.01F);
		// Each side's length is taken as 4 minus the body's height, its vertical distance below
		// its ground point.
		float lengths = (4.0F - left.getPosition().y) + (4.0F - right.getPosition().y);
		assertEquals(8.0F, lengths, 0.05F);
		assertTrue(right.getPosition().y < left.getPosition().y);
	}

	@Test
	public void lineJointKeepsBodyOnItsAxisWithinLimits() {
		PhysicsWorld world = new PhysicsWorld(new Vector2D(0.0F, -10.0F));
		PhysicsBody ground = body(world, 0, 0.0F, 0.0F);
		PhysicsBody slider = body(world, 2, 1.0F, 0.0F);
		JointDef def = new JointDef();
		def.shapeA = ground;
		def.shapeB = slider;
		def.axis.set(1.0F, 1.0F);
		def.enableLimit = true;
		def.lowerLimit = -1.0F;
		def.upperLimit = 1.0F;
		assertTrue(world.createBehavior(def) instanceof AngleJoint);
		run(world, 90);
		float s = (float) Math.sqrt(0.5F);
		// The slider starts at (1, 0) but is expected at -1 along the unit axis through the
		// origin, which is (-s, -s): gravity drives it to the lower limit.
		assertEquals(-s, slider.getPosition().x, 0.02F);
		assertEquals(-s, slider.getPosition().y, 0.02F);
	}

	@Test
	public void gearCouplesTwoRevoluteJointsByItsRatio() {
		PhysicsWorld world = new PhysicsWorld(new Vector2D(0.0F, 0.0F));
		PhysicsBody ground = body(world, 0, 0.0F, -10.0F);
		PhysicsBody wheel1 = body(world, 2, 0.0F, 0.0F);
		PhysicsBody wheel2 = body(world, 2, 5.0F, 0.0F);
		PointerState pivot1 = new PointerState();
		pivot1.shapeA = ground;
		pivot1.shapeB = wheel1;
		// The ground at y -10 plus local (0, 10) gives (0, 0), which is wheel1's centre. Pivot2's
		// (5, 10) likewise lands on wheel2 at (5, 0).
		pivot1.localAnchorA.set(0.0F, 10.0F);
		PointerState pivot2 = new PointerState();
		pivot2.shapeA = ground;
		pivot2.shapeB = wheel2;
		pivot2.localAnchorA.set(5.0F, 10.0F);
		ProxyDef gear = new ProxyDef();
		gear.shapeA = wheel1;
		gear.shapeB = wheel2;
		gear.attachmentA = world.createBehavior(pivot1);
		gear.attachmentB = world.createBehavior(pivot2);
		// Range 2 goes with an expected wheel2 angle of -0.5 times wheel1's, so wheel2 turns half
		// as far in the opposite direction.
		gear.range = 2.0F;
		assertTrue(world.createBehavior(gear) instanceof ProxyJoint);
		wheel1.angularVelocity = 2.0F;
		run(world, 30);
		assertTrue(wheel1.getAngle() > 0.3F);
		assertEquals(-0.5F * wheel1.getAngle(), wheel2.getAngle(), 0.01F);
	}

	@Test
	public void constantVolumeRingKeepsItsArea() {
		PhysicsWorld world = new PhysicsWorld(new Vector2D(0.0F, -10.0F));
		CompoundDef def = new CompoundDef();
		for (int k = 0; k < 6; k++) {
			double t = k * Math.PI / 3.0;
			// Six bodies 2 from the origin at 60 degree steps form a regular hexagon of area (3 *
			// sqrt 3 / 2) * 2 * 2 = 6 * sqrt 3, about 10.39.
			def.addBody(body(world, 2, (float) (2.0 * Math.cos(t)), (float) (2.0 * Math.sin(t))));
		}
		world.createBehavior(def);
		// The ring's own joint and one distance joint per side.
		assertEquals(7, world.behaviors.size());
		run(world, 60);
		float area = 0.0F;
		for (int k = 0; k < 6; k++) {
			Vector2D p = def.bodies[k].getWorldCenter();
			Vector2D q = def.bodies[(k + 1) % 6].getWorldCenter();
			// This is a shoelace sum over consecutive centres, wrapping from the sixth body back
			// to the first.
			area += 0.5F * (p.x * q.y - q.x * p.y);
		}
		assertEquals(6.0F * (float) Math.sqrt(3.0), area, 0.05F);
		assertTrue(def.bodies[0].getPosition().y < -1.0F);
	}
}
