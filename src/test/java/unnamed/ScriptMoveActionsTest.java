package unnamed;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import project.zjcs3d2.StartGame;

/**
 * Script actions and conditions that move an object or its body, read through ScriptRegistry
 * from data made here: the move actions (OrbitModifier, SlideRenderer) move the object they were
 * run on a step each frame, ProximityTrigger holds within its range, and CycleStateAction and SetPositionAction
 * change the object's physics body. ProximityTrigger tracks an object of db.bin's object table,
 * from the README's start.
 */
@RunWith(RobolectricTestRunner.class)
public class ScriptMoveActionsTest {
	GameResources res;
	ByteArrayOutputStream bytes;
	DataOutputStream out;
	GameObject actor;

	@Before
	public void setUp() {
		// Each test starts from a fresh set of variables, so the speed values set below stay in
		// this test.
		res = WidgetKindsTest.values();
		bytes = new ByteArrayOutputStream();
		out = new DataOutputStream(bytes);
		actor = new EmptyPacket();
	}

	/**
	 * ScriptRegistry expects the type's id ahead of the fields, so the id is put in front of what
	 * was written so far.
	 */
	Action read(String type) throws IOException {
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		DataOutputStream d = new DataOutputStream(b);
		d.writeShort(ScriptRegistry.idOf(type));
		d.write(bytes.toByteArray());
		return ScriptRegistry.readAction(new DataReader(b.toByteArray()));
	}

	void run(Action a) {
		a.execute(res, new ActionContext(actor), new Continuation());
	}

	/** The fields every move action starts with. */
	void move(int mode, int xSlot, int ySlot, int moveType) throws IOException {
		out.writeByte(0);
		out.writeByte(mode);
		out.writeShort(xSlot);
		out.writeShort(ySlot);
		out.writeByte(moveType);
		out.writeBoolean(false);
		out.writeShort(0);
	}

	/** Frames of the object, as its container updates it. */
	static void step(GameObject o, int times) {
		// Each call passes 16 ms, one frame.
		for (int i = 0; i < times; i++)
			o.update(16);
	}

	@Test
	public void anOrbitGoesRoundTheEllipseAndStopsWhereItStarted() throws IOException {
		// Radii 10 and 5 taken as given, a whole turn.
		move(1, 1, 2, 0);
		out.writeShort(0);
		out.writeShort(0);
		res.setSpeedValue(1, 10);
		res.setSpeedValue(2, 5);
		actor.setPosition(100, 50);
		OrbitModifier orbit = (OrbitModifier) read("OrbitModifier");
		run(orbit);
		assertSame(orbit, actor.activeModifier);
		// The orbit puts the actor at angle 0, radius 10 to the right of (100, 50), which gives x
		// = 110.
		assertEquals(110, actor.getX(), 0.01f);

		// One degree a step: a quarter turn puts it at the bottom of the ellipse.
		step(actor, 91);
		assertEquals(100, actor.getX(), 0.01f);
		assertEquals(55, actor.getY(), 0.01f);
		// 270 more steps reach 360 degrees, back at (110, 50), and the modifier lets go.
		step(actor, 270);
		assertEquals(110, actor.getX(), 0.01f);
		assertEquals(50, actor.getY(), 0.01f);
		assertNull(actor.activeModifier);
	}

	@Test
	public void aSlideMovesAlongOneAxisAndSnapsToTheEnd() throws IOException {
		// 4 to the right of where the actor stands.
		move(1, 3, 0, 0);
		res.setSpeedValue(3, 4);
		actor.setPosition(10, 20);
		SlideRenderer slide = (SlideRenderer) read("SlideRenderer");
		run(slide);
		// Three frames bring it 2 of the 4. Two more reach 14, the end, and the modifier clears.
		step(actor, 3);
		assertEquals(12, actor.getX(), 0);
		assertEquals(20, actor.getY(), 0);
		assertSame(slide, actor.activeModifier);
		step(actor, 2);
		assertEquals(14, actor.getX(), 0);
		assertNull(actor.activeModifier);
	}

	@Test
	public void anArcRunsAQuarterCircleInNinetyStepsAndSnapsToTheEnd() throws IOException {
		// 10 right and 10 down of where the actor stands, then AnimatedSprite's own flag.
		move(1, 1, 2, 0);
		out.writeBoolean(true);
		res.setSpeedValue(1, 10);
		res.setSpeedValue(2, 10);
		actor.setPosition(100, 50);
		AnimatedSprite arc = (AnimatedSprite) read("AnimatedSprite");
		run(arc);
		// Halfway, at 45 degrees round the centre (110, 50).
		step(actor, 46);
		assertEquals(102, actor.getX(), 0);
		assertEquals(57, actor.getY(), 0);
		step(actor, 44);
		assertEquals(110, actor.getX(), 0);
		assertEquals(60, actor.getY(), 0);
		assertNull(actor.activeModifier);
	}

	/** ProximityTrigger: the object in slot index of db.bin's object table within 30. */
	ProximityTrigger near(int index) throws IOException {
		// Each call reads only its own fields, not those of an earlier call.
		bytes.reset();
		out.writeByte(0);
		// The range is 30.
		out.writeInt(30);
		out.writeByte(1);
		out.writeInt(index);
		return (ProximityTrigger) read("ProximityTrigger");
	}

	@Test
	public void proximityHoldsOnlyWithinTheRange() throws Exception {
		// db.bin's object "other" is the world's agent's; the slot "none" stays empty.
		GameData data = new GameData();
		data.objectNames = new String[] { "other", "none" };
		data.world = new short[] { data.agent(new byte[2], GameData.emptyObject()) };
		StartGame.launch();
		data.install();
		StartGame.run(StartGame.FRAMES);
		res = GameResources.getInstance();
		GameObject other = res.objects[0];
		ActionContext ctx = new ActionContext(actor);
		// 18 and 23 give a distance of about 29.2, inside 30. The next position, 18 and 24, gives
		// exactly 30.
		other.setPosition(18, 23);
		assertTrue(near(0).evaluate(res, ctx, null));
		// 30 away exactly is out.
		other.setPosition(18, 24);
		assertFalse(near(0).evaluate(res, ctx, null));
		// Slot 1 ("none") holds no object, so it never counts as near.
		assertFalse(near(1).evaluate(res, ctx, null));
	}

	/**
	 * Makes a 1 by 1 box at (1, 2) in the given world and makes it the actor's body, where the
	 * actions below find it.
	 */
	PhysicsBody body(PhysicsWorld world, int type) {
		BodyDef def = new BodyDef();
		def.type = (byte) type;
		def.position.set(1, 2);
		PhysicsBody b = world.createBody(def);
		PolygonCollisionShape shape = new PolygonCollisionShape();
		shape.setAsBox(0.5F, 0.5F);
		FixtureDef fixture = new FixtureDef();
		fixture.node = shape;
		fixture.depth = 1.0F;
		b.addFixture(fixture);
		actor.setBody(b);
		return b;
	}

	@Test
	public void theBodyChangesTypeAndMoves() throws IOException {
		PhysicsWorld world = new PhysicsWorld(new Vector2D(0.0F, -10.0F));
		PhysicsBody b = body(world, 2);
		b.setLinearVelocity(new Vector2D(3, 0));
		out.writeByte(0);
		run(read("CycleStateAction"));
		// Made static: it stops, and gravity no longer moves it.
		assertEquals(0, b.type);
		assertEquals(0, b.getLinearVelocity().x, 0);
		// One step of a 60th of a second.
		world.step(1.0F / 60.0F, 8, 3);
		assertEquals(2, b.getPosition().y, 0);

		// 999 keeps the body's y.
		bytes.reset();
		out.writeFloat(3);
		out.writeFloat(999);
		run(read("SetPositionAction"));
		assertEquals(3, b.getPosition().x, 0);
		assertEquals(2, b.getPosition().y, 0);

		// Made dynamic again, it falls.
		bytes.reset();
		out.writeByte(2);
		run(read("CycleStateAction"));
		assertEquals(2, b.type);
		world.step(1.0F / 60.0F, 8, 3);
		assertTrue(b.getPosition().y < 2);
	}

	@Test
	public void aDisabledBodyNeitherMovesNorCollides() throws IOException {
		PhysicsWorld world = new PhysicsWorld(new Vector2D(0.0F, -10.0F));
		body(world, 0); // a static box where the actor's box is
		PhysicsBody b = body(world, 2);
		out.writeBoolean(false);
		run(read("EnableFlagAction"));
		world.step(1.0F / 60.0F, 8, 3);
		assertEquals(2, b.getPosition().y, 0);
		// The disabled box overlaps the static one, yet no contact is made.
		assertEquals(0, world.contacts.size());

		bytes.reset();
		out.writeBoolean(true);
		run(read("EnableFlagAction"));
		world.step(1.0F / 60.0F, 8, 3);
		assertEquals(1, world.contacts.size());
	}

	@Test
	public void theBodyTurnsToTheVariablesAngleWhereItIs() throws IOException {
		// No gravity, so the position stays at (1, 2) and only the turn is seen.
		PhysicsBody b = body(new PhysicsWorld(new Vector2D()), 2);
		// Variable 4 holds the angle, 1.5 radians.
		res.setSpeedValue(4, 1.5F);
		out.writeByte(0);
		out.writeInt(4);
		run(read("MatrixAction"));
		assertEquals(1.5F, b.getAngle(), 0.001F);
		assertEquals(1, b.getPosition().x, 0.001F);
		assertEquals(2, b.getPosition().y, 0.001F);
	}
}
