package unnamed;

import static org.junit.Assert.*;

import android.view.MotionEvent;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import project.zjcs3d2.StartGame;

/**
 * Script actions that reach the items, a script called by name, the touch and the running scene
 * (UseItemAction, ConditionCheck, TeleportCommand, StoreValueAction, ConditionalAction2,
 * UnitActivateCommand), read through ScriptRegistry from data made here, from the README's start:
 * the world's agent calls record 0 of db.bin on its object "kart" (CallCommand), as the kart's own
 * script. Nothing in the program puts objects in the running scene (Assets.register), so a test
 * does that where it needs it.
 */
@RunWith(RobolectricTestRunner.class)
public class ScriptSceneActionsTest {
	GameResources res;
	ByteArrayOutputStream bytes = new ByteArrayOutputStream();
	DataOutputStream out = new DataOutputStream(bytes);
	/**
	 * Counts the actions written, which start() stores as record 0's action count.
	 */
	int actions;
	GameData data = new GameData();
	/** The script variables of the kart's data. */
	Object[] kartVariables = {};

	@Before
	public void setUp() {
		// Waits left by an earlier test in this JVM would otherwise be ticked with this one's.
		Conditions.waiting.removeAllElements();
	}

	@After
	public void tearDown() {
		Conditions.waiting.removeAllElements();
		// The touch is static, and a later test would see this one's.
		InputState.touchX = 0;
		InputState.touchY = 0;
	}

	void id(String type) throws IOException {
		out.writeShort(ScriptRegistry.idOf(type));
		actions++;
	}

	/**
	 * Starts the game: the actions written so far are record 0, which the world's agent calls on
	 * "kart" (an empty object, kind 18), the first of the agent's objects.
	 */
	GameObject start(byte[]... others) throws Exception {
		StreamUtil record = AudioTest.actions(0);
		// The count goes ahead of the actions' bytes.
		record.writeShort(actions);
		GameData.raw(record, bytes.toByteArray());
		data.records.add(record.toByteArray());
		StreamUtil call = AudioTest.actions(1);
		call.writeShort(ScriptRegistry.idOf("CallCommand"));
		// CallCommand's fields: a leading byte, the object's name and record 0.
		call.writeByte(0);
		call.writeString("kart");
		call.writeShort(0);
		byte[][] objects = new byte[others.length + 1][];
		objects[0] = GameData.emptyObject(kartVariables);
		// The kart goes first, so it is res.objects[0] and a further object such as the pad is
		// res.objects[1].
		System.arraycopy(others, 0, objects, 1, others.length);
		data.objectNames = new String[] { "kart", "pad" };
		data.world = new short[] { data.agent(call.toByteArray(), objects) };
		StartGame.launch();
		data.install();
		// Two frames are enough for the agent to call record 0 on the kart.
		StartGame.run(2);
		res = GameResources.getInstance();
		return res.objects[0];
	}

	ActionContext record() {
		// The kart's record, as CallCommand left it.
		return (ActionContext) res.records.elementAt(0);
	}

	@Test
	public void anItemIsUsedAndAHeldItemLetsTheScriptOn() throws Exception {
		id("UseItemAction");
		out.writeByte(0);
		out.writeShort(3);
		id("ConditionCheck"); // item 5 held in variable 0 (an int)
		out.writeByte(1);
		out.writeShort(5);
		out.writeByte(1);
		out.writeShort(0);
		// The kart holds no item in its variable 0 yet; agent 0 puts item 5 there.
		kartVariables = new Object[] { 0 };
		StreamUtil give = AudioTest.actions(2);
		give.writeShort(ScriptRegistry.idOf("CachedPatternFilter"));
		give.writeByte(1);
		give.writeInt(0);
		give.writeShort(ScriptRegistry.idOf("SetValueAction"));
		give.writeByte(3);
		give.writeInt(0);
		give.writeInt(0);
		give.writeByte(0);
		give.writeInt(5);
		data.agent(give.toByteArray());
		start();
		assertEquals(1, res.getScaled(3), 0);
		assertTrue(record().script.isRunning());

		// Agent 0 puts item 5 in the kart's variable 0. Agent 1 calls record 0 again, so the item
		// is used a second time and variable 3 goes from 1 to 2. The held item now lets the script
		// end.
		res.spawnAgent((short) 0);
		res.spawnAgent((short) 1);
		assertEquals(2, res.getScaled(3), 0);
		assertFalse(record().script.isRunning());
	}

	static void touch(int action, int x, int y) {
		MotionEvent e = MotionEvent.obtain(0L, 0L, action, x, y, 0);
		cn.zenvivik.GameAppBase.glView.onTouchEvent(e);
		e.recycle();
	}

	@Test
	public void theSceneDecidesAndAUnitGoesToTheTouch() throws Exception {
		data.flags[1] = true;
		data.scripts = new short[][] { {} };
		data.variable(1, 125);
		data.variable(2, 55);
		id("StoreValueAction");
		out.writeByte(0);
		out.writeShort(1);
		out.writeShort(0);
		id("ConditionalAction2"); // (variable 1, variable 2) in the box of a kind-3 object
		out.writeByte(0);
		out.writeByte(3);
		out.writeShort(1);
		out.writeShort(2);
		id("UnitActivateCommand");
		out.writeByte(0);
		out.writeInt(0);
		id("TeleportCommand");
		out.writeByte(0);
		// The pad: a filled shape (kind 3) whose box is at (100, 50), 20 by 10.
		byte[] pad = WorldObjectsTest.shape(0, 0, 0, 0);
		// After the first byte, the four ints of the box: x 100, y 50, width 20, height 10.
		ByteBuffer.wrap(pad).putInt(1, 100).putInt(5, 50).putInt(9, 20).putInt(13, 10);
		GameObject kart = start(pad);
		Assets.current.register(res.objects[1]);
		// The running scene is not held still.
		assertFalse(res.boolA[1]);
		assertTrue(record().script.isRunning());
		assertFalse(kart.activated);

		touch(MotionEvent.ACTION_DOWN, 70, 90);
		// With variable 1 at 125 the point (125, 55) is outside the box, which spans 100 to 120.
		// At 110 it is inside, so the unit goes to the touch at (70, 90).
		res.setSpeedValue(1, 110);
		ScriptSystemTest.ticks(1);
		assertFalse(record().script.isRunning());
		assertTrue(kart.activated);
		assertEquals(70, kart.getX(), 0);
		assertEquals(90, kart.getY(), 0);
		touch(MotionEvent.ACTION_UP, 70, 90);
		ScriptSystemTest.ticks(1);
	}
}
