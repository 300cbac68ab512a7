/*
 * Checks the world's collision handling. box adds a body with one box fixture, run steps the world
 * at 1/60, and each test compares what happens with the values the shapes' sizes give. The tests
 * cover resting heights, contact events, filtering, broadphase queries, polygon mass properties, a
 * fast body against a thin wall, and ray-cast hits. Tests that only need set velocities, queries
 * or mass use zero gravity.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import org.junit.Test;

/**
 * The physics world: bodies fall and rest on the ground, contacts are reported and filtered, and
 * the broadphase finds fixtures.
 */
public class PhysicsWorldTest {

	/**
	 * hx and hy are half extents. For example, a ground of 10 by 0.5 spans x -10 to 10 and y -0.5
	 * to 0.5 around its position.
	 */
	private static PhysicsBody box(PhysicsWorld world, int type, float x, float y, float hx, float hy) {
		BodyDef def = new BodyDef();
		def.type = (byte) type;
		def.position.set(x, y);
		PhysicsBody body = world.createBody(def);
		PolygonCollisionShape shape = new PolygonCollisionShape();
		shape.setAsBox(hx, hy);
		FixtureDef fixture = new FixtureDef();
		fixture.node = shape;
		fixture.depth = 1.0F;
		body.addFixture(fixture);
		return body;
	}

	private static void run(PhysicsWorld world, int steps) {
		for (int i = 0; i < steps; i++) {
			world.step(1.0F / 60.0F, 8, 3);
		}
	}

	@Test
	public void dynamicBoxFallsAndRestsOnStaticGround() {
		PhysicsWorld world = new PhysicsWorld(new Vector2D(0.0F, -10.0F));
		box(world, 0, 0.0F, 0.0F, 10.0F, 0.5F);
		PhysicsBody body = box(world, 2, 0.0F, 5.0F, 0.5F, 0.5F);
		run(world, 20);
		assertTrue("falls", body.getPosition().y < 4.5F);
		// That makes 300 steps in all, which is five seconds of simulated time for the box to
		// settle.
		run(world, 280);
		// Ground top at 0.5, box half height 0.5: the centre rests near 1.0 (within the skins).
		assertEquals(1.0F, body.getPosition().y, 0.05F);
		assertEquals(0.0F, body.getLinearVelocity().y, 0.05F);
		assertEquals(0.0F, body.getAngle(), 0.01F);
	}

	@Test
	public void circleRestsOnBoxAndOnCircle() {
		PhysicsWorld world = new PhysicsWorld(new Vector2D(0.0F, -10.0F));
		box(world, 0, 0.0F, 0.0F, 10.0F, 0.5F);
		BodyDef def = new BodyDef();
		def.type = 2;
		def.position.set(0.0F, 3.0F);
		PhysicsBody ball = world.createBody(def);
		CircleCollisionShape circle = new CircleCollisionShape();
		circle.radius = 0.5F;
		FixtureDef fixture = new FixtureDef();
		fixture.node = circle;
		fixture.depth = 1.0F;
		ball.addFixture(fixture);
		// The same BodyDef and FixtureDef are reused with only the position moved, so the second
		// ball starts at y 6.
		def.position.set(0.0F, 6.0F);
		PhysicsBody top = world.createBody(def);
		top.addFixture(fixture);
		run(world, 300);
		assertEquals(1.0F, ball.getPosition().y, 0.05F);
		// A radius of 0.5 on the ground's top at 0.5 puts the lower ball at 1. The upper ball
		// rests on it at 1 + 0.5 + 0.5 = 2, with a looser tolerance for the stack.
		assertEquals(2.0F, top.getPosition().y, 0.1F);
	}

	@Test
	public void boxesRestOnAChainAndOnAnEdge() {
		PhysicsWorld world = new PhysicsWorld(new Vector2D(0.0F, -10.0F));
		// This is a default BodyDef with no type set. The chain runs along y 0 from -5 to 5 and
		// the edge from 10 to 20, so each box of half height 0.25 should rest with its centre at
		// 0.25.
		PhysicsBody ground = world.createBody(new BodyDef());
		ChainCollisionShape chain = new ChainCollisionShape();
		chain.vertexCount = 3;
		chain.vertices = new Vector2D[] { new Vector2D(-5.0F, 0.0F), new Vector2D(0.0F, 0.0F), new Vector2D(5.0F, 0.0F) };
		FixtureDef fixture = new FixtureDef();
		fixture.node = chain;
		ground.addFixture(fixture);
		EdgeCollisionShape edge = new EdgeCollisionShape();
		edge.pointA.set(10.0F, 0.0F);
		edge.pointB.set(20.0F, 0.0F);
		fixture = new FixtureDef();
		fixture.node = edge;
		ground.addFixture(fixture);
		PhysicsBody onChain = box(world, 2, -2.0F, 3.0F, 0.25F, 0.25F);
		PhysicsBody onEdge = box(world, 2, 15.0F, 3.0F, 0.25F, 0.25F);
		run(world, 200);
		assertEquals(0.25F, onChain.getPosition().y, 0.03F);
		assertEquals(0.25F, onEdge.getPosition().y, 0.03F);
	}

	@Test
	public void listenerHearsTouchingAndFilterKeepsMaskedPairApart() {
		PhysicsWorld world = new PhysicsWorld(new Vector2D(0.0F, -10.0F));
		final Vector events = new Vector();
		world.setContactListener(new ContactListener() {
			public void beginContact(ShapeContact contact) {
				events.addElement("begin");
			}

			public void endContact(ShapeContact contact) {
				events.addElement("end");
			}
		});
		PhysicsBody ground = box(world, 0, 0.0F, 0.0F, 10.0F, 0.5F);
		PhysicsBody hits = box(world, 2, -3.0F, 3.0F, 0.5F, 0.5F);
		PhysicsBody masked = box(world, 2, 3.0F, 3.0F, 0.5F, 0.5F);
		// The masked box only collides with category 2, which the ground is not.
		((RenderNode) masked.fixtures.elementAt(0)).filter.maskBits = 0x0002;
		run(world, 60);
		assertEquals(1.0F, hits.getPosition().y, 0.05F);
		assertTrue("masked box falls through", masked.getPosition().y < -1.0F);
		// Only the unmasked box touches anything, so there is a single begin event. Destroying
		// that box must report the end at once, before any further step.
		assertEquals(1, events.size());
		assertEquals("begin", events.elementAt(0));
		world.destroyBody(hits);
		assertEquals("end", events.elementAt(1));
		assertTrue(ground.fixtures.size() == 1);
	}

	@Test
	public void negativeGroupNeverCollidesAndSensorDoesNotPush() {
		PhysicsWorld world = new PhysicsWorld(new Vector2D(0.0F, -10.0F));
		PhysicsBody ground = box(world, 0, 0.0F, 0.0F, 10.0F, 0.5F);
		PhysicsBody grouped = box(world, 2, -3.0F, 2.0F, 0.5F, 0.5F);
		PhysicsBody sensor = box(world, 2, 3.0F, 2.0F, 0.5F, 0.5F);
		((RenderNode) ground.fixtures.elementAt(0)).filter.groupIndex = -1;
		((RenderNode) grouped.fixtures.elementAt(0)).filter.groupIndex = -1;
		((RenderNode) sensor.fixtures.elementAt(0)).sensor = true;
		// A one-element array lets the anonymous listener write the result. It holds whether the
		// latest begin contact involved a sensor.
		final boolean[] sensed = new boolean[1];
		world.setContactListener(new ContactListener() {
			public void beginContact(ShapeContact contact) {
				sensed[0] = contact.getFixtureA().isSensor() || contact.getFixtureB().isSensor();
			}

			public void endContact(ShapeContact contact) {
			}
		});
		// The ground and the grouped box share the negative group -1, so the grouped box is
		// expected to fall through. The sensor falls through too, touching without being pushed.
		run(world, 60);
		assertTrue(grouped.getPosition().y < -1.0F);
		assertTrue(sensor.getPosition().y < -1.0F);
		assertTrue("sensor reports its touch", sensed[0]);
	}

	@Test
	public void queryFindsOnlyOverlappingFixtures() {
		PhysicsWorld world = new PhysicsWorld(new Vector2D(0.0F, 0.0F));
		PhysicsBody left = box(world, 0, -5.0F, 0.0F, 1.0F, 1.0F);
		box(world, 0, 5.0F, 0.0F, 1.0F, 1.0F);
		final Vector found = new Vector();
		EntityFilter collect = new EntityFilter() {
			public boolean accept(RenderNode node) {
				found.addElement(node);
				return true;
			}
		};
		// The left box spans x -6 to -4, so this area from -7 to -4.5 overlaps it, while the right
		// box at 4 to 6 lies outside.
		AABB area = new AABB();
		area.lowerBound.set(-7.0F, -1.0F);
		area.upperBound.set(-4.5F, 1.0F);
		world.queryAABB(collect, area);
		assertEquals(1, found.size());
		assertTrue(found.elementAt(0) == left.fixtures.elementAt(0));
		// This area sits between the two boxes and overlaps neither.
		area.lowerBound.set(-1.0F, -1.0F);
		area.upperBound.set(1.0F, 1.0F);
		found.removeAllElements();
		world.queryAABB(collect, area);
		assertFalse(found.size() > 0);
		// Turned 45 degrees in place, the left box's corner reaches x = -3.59, past its old box
		// (to -3.9) on the right as on every other side: the tree takes the new box.
		left.setTransform(new Vector2D(-5.0F, 0.0F), (float) Math.PI / 4);
		area.lowerBound.set(-3.8F, -0.05F);
		area.upperBound.set(-3.6F, 0.05F);
		// found was empty after the previous query, so one entry means only the turned box
		// answered.
		world.queryAABB(collect, area);
		assertEquals(1, found.size());
	}

	@Test
	public void lopsidedPolygonTurnsWithTheInertiaAboutItsCentroid() {
		PhysicsWorld world = new PhysicsWorld(new Vector2D(0.0F, 0.0F));
		BodyDef def = new BodyDef();
		def.type = 2;
		PhysicsBody body = world.createBody(def);
		// A trapezoid 4 wide below and 2 above, 1 high: area 3, centroid 4/9 up while its
		// corners average 1/2 up; its polar moment about the centroid is 2.5 + 5/6 - 3 * (4/9)^2.
		PolygonCollisionShape shape = new PolygonCollisionShape();
		shape.setVertices(new float[] { -2.0F, 0.0F, 2.0F, 0.0F, 1.0F, 1.0F, -1.0F, 1.0F });
		FixtureDef fixture = new FixtureDef();
		fixture.node = shape;
		fixture.depth = 1.0F;
		// With depth 1, the expected mass equals the area of 3.
		body.addFixture(fixture);
		assertEquals(3.0F, body.mass, 1e-4F);
		assertEquals(4.0F / 9.0F, body.getWorldCenter().y, 1e-4F);
		// 2.5 + 0.833 - 0.593 comes to about 2.741.
		assertEquals(2.5F + 5.0F / 6.0F - 3.0F * 16.0F / 81.0F, body.inertia, 1e-4F);
	}

	@Test
	public void fastBodyDoesNotTunnelThroughThinWall() {
		PhysicsWorld world = new PhysicsWorld(new Vector2D(0.0F, 0.0F));
		// The wall's faces are at x 4.95 and 5.05, and the bullet's half width is 0.1, so stopping
		// in front of the wall leaves its centre between 4.5 and 5.
		box(world, 0, 5.0F, 0.0F, 0.05F, 3.0F);
		PhysicsBody bullet = box(world, 2, 0.0F, 0.0F, 0.1F, 0.1F);
		// 120 units a second: 2 units a step, far more than the wall's 0.1 thickness.
		bullet.setLinearVelocity(new Vector2D(120.0F, 0.0F));
		// Unhindered, ten steps of 2 units each would carry the bullet to x 20.
		run(world, 10);
		assertTrue("stopped in front of the wall", bullet.getPosition().x < 5.0F);
		assertTrue(bullet.getPosition().x > 4.5F);
	}

	@Test
	public void rayCastFindsTheClosestFixtureAndItsNormal() {
		PhysicsWorld world = new PhysicsWorld(new Vector2D(0.0F, 0.0F));
		// Along the x axis the near box begins at 2.5 and the far one at 5.5. The circle is
		// centred at (0, 5) with radius 1, and its body has no type set.
		PhysicsBody near = box(world, 0, 3.0F, 0.0F, 0.5F, 0.5F);
		box(world, 0, 6.0F, 0.0F, 0.5F, 0.5F);
		BodyDef def = new BodyDef();
		def.position.set(0.0F, 5.0F);
		PhysicsBody off = world.createBody(def);
		CircleCollisionShape circle = new CircleCollisionShape();
		circle.radius = 1.0F;
		FixtureDef fixture = new FixtureDef();
		fixture.node = circle;
		off.addFixture(fixture);
		final RenderNode[] hit = new RenderNode[1];
		final Vector2D hitPoint = new Vector2D();
		final Vector2D hitNormal = new Vector2D();
		// Each report is recorded and its own fraction returned. The test expects the last record
		// to be the nearer box, not the one behind it.
		RayCastCallback closest = new RayCastCallback() {
			public float reportFixture(RenderNode f, Vector2D point, Vector2D normal, float fraction) {
				hit[0] = f;
				hitPoint.set(point);
				hitNormal.set(normal);
				return fraction;
			}
		};
		world.rayCast(closest, new Vector2D(0.0F, 0.0F), new Vector2D(10.0F, 0.0F));
		assertTrue(hit[0] == near.fixtures.elementAt(0));
		// The box's left face (the ray meets the polygon itself, not its skin).
		assertEquals(2.5F, hitPoint.x, 0.001F);
		// The left face's normal points along -x, back toward the ray's start.
		assertEquals(-1.0F, hitNormal.x, 0.001F);
		hit[0] = null;
		world.rayCast(closest, new Vector2D(0.0F, 0.0F), new Vector2D(0.0F, 10.0F));
		assertTrue(hit[0] == off.fixtures.elementAt(0));
		// The upward ray meets the circle's bottom at 5 - 1 = 4.
		assertEquals(4.0F, hitPoint.y, 0.001F);
		hit[0] = null;
		// At y -1 the ray runs below the boxes, whose lower faces are at y -0.5, and far from the
		// circle.
		world.rayCast(closest, new Vector2D(0.0F, -1.0F), new Vector2D(10.0F, -1.0F));
		assertTrue("passes below everything", hit[0] == null);
	}
}
