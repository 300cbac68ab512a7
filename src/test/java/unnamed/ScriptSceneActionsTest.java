package unnamed;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Script actions that reach the items, a script called by name, the touch and the running scene
 * (UseItemAction, ConditionCheck, TeleportCommand, StoreValueAction,
 * ConditionalAction2, UnitActivateCommand), read through ScriptRegistry from data made here and run
 * as an object's own script record.
 */
public class ScriptSceneActionsTest {
	GameResources res;
	ByteArrayOutputStream bytes;
	DataOutputStream out;
	int actions;
	EmptyPacket kart;

	@Before
	public void setUp() {
		res = WidgetKindsTest.values();
		res.boolA = new boolean[2];
		res.records.removeAllElements();
		Conditions.waiting.removeAllElements();
		kart = new EmptyPacket();
		clear();
	}

	@After
	public void tearDown() {
		Assets.current = null;
		Conditions.waiting.removeAllElements();
		res.records.removeAllElements();
		InputState.touchX = 0;
		InputState.touchY = 0;
	}

	void clear() {
		bytes = new ByteArrayOutputStream();
		out = new DataOutputStream(bytes);
		actions = 0;
	}

	void id(String type) throws IOException {
		out.writeShort(ScriptRegistry.idOf(type));
		actions++;
	}

	/** The actions written so far as a script record with no local flags. */
	ActionContext record() throws IOException {
		ByteArrayOutputStream all = new ByteArrayOutputStream();
		DataOutputStream o = new DataOutputStream(all);
		o.writeShort(0);
		o.writeShort(actions);
		o.write(bytes.toByteArray());
		ActionContext ctx = new ActionContext();
		ctx.read(new DataReader(all.toByteArray()));
		clear();
		return ctx;
	}

	/** Runs the record as the object's own script, as the program fires it. */
	static ActionContext fire(ActionContext ctx, GameObject owner) {
		ctx.setOwner(owner);
		ctx.run();
		return ctx;
	}

	@Test
	public void anItemIsUsedAndAHeldItemLetsTheScriptOn() throws IOException {
		id("UseItemAction");
		out.writeByte(0);
		out.writeShort(3);
		id("ConditionCheck"); // item 5 held in variable 0 (an int)
		out.writeByte(1);
		out.writeShort(5);
		out.writeByte(1);
		out.writeShort(0);
		ActionContext script = record();

		kart.variables.types = new byte[] { 1 };
		kart.variables.values = new Object[] { Integer.valueOf(6) };
		fire(script, kart);
		assertEquals(1, res.getScaled(3), 0);
		assertTrue(script.script.isRunning());

		kart.variables.setInt(0, 5);
		fire(script, kart);
		assertEquals(2, res.getScaled(3), 0);
		assertFalse(script.script.isRunning());
	}

	@Test
	public void theSceneDecidesAndAUnitGoesToTheTouch() throws IOException {
		GameScene scene = new GameScene(new Vector2D());
		res.boolA[1] = true;
		EmptyPacket pad = new EmptyPacket();
		pad.width = 20;
		pad.height = 10;
		pad.setPosition(100, 50);
		scene.register(pad);
		Assets.current = scene;
		res.scripts = new short[][] { {} };
		res.setSpeedValue(1, 125);
		res.setSpeedValue(2, 55);

		id("StoreValueAction");
		out.writeByte(0);
		out.writeShort(1);
		out.writeShort(0);
		id("ConditionalAction2"); // (variable 1, variable 2) in the box of a kind-18 object
		out.writeByte(0);
		out.writeByte(18);
		out.writeShort(1);
		out.writeShort(2);
		id("UnitActivateCommand");
		out.writeByte(0);
		out.writeInt(0);
		id("TeleportCommand");
		out.writeByte(0);
		ActionContext script = record();
		InputState.touchX = 70;
		InputState.touchY = 90;

		fire(script, kart);
		// The running scene is not held still.
		assertFalse(res.boolA[1]);
		assertTrue(script.script.isRunning());
		assertFalse(kart.activated);

		res.setSpeedValue(1, 110);
		Conditions.tickAll();
		assertFalse(script.script.isRunning());
		assertTrue(kart.activated);
		assertEquals(70, kart.getX(), 0);
		assertEquals(90, kart.getY(), 0);
	}
}
