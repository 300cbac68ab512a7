package unnamed;

import static org.junit.Assert.*;

import android.view.KeyEvent;

import com.umeng.analytics.MobclickAgent;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.zenvivik.GameAppBase;
import project.zjcs3d2.StartGame;

/**
 * The script interpreter on script data made here in DataReader's format, from the README's
 * start: db.bin's agents (records read by ActionContext/AgentScript, actions created by
 * ScriptRegistry) run by GameResources.spawnAgent and ticked by the world's ticks. The running
 * scene's script variables come from world.bin, an object's from its data in db.bin.
 */
@RunWith(RobolectricTestRunner.class)
public class ScriptSystemTest {
	private GameResources res;
	private ByteArrayOutputStream bytes = new ByteArrayOutputStream();
	private DataOutputStream out = new DataOutputStream(bytes);
	private GameData data = new GameData();
	/** The script variables of db.bin's object "obj" (an Integer an int, a Point a point). */
	private Object[] objectVariables = {};

	@Before
	public void setUp() {
		// 4 timers, and db.bin's object "obj" in each agent's group.
		data.timers = 4;
		data.objectNames = new String[] { "obj" };
		Conditions.waiting.removeAllElements();
	}

	/** Starts the game on the agents added; the world runs those named. */
	private void start(short... world) throws Exception {
		// An empty list runs no agent at start; tests then spawn agent 0 themselves.
		data.world = world;
		StartGame.launch();
		data.install();
		StartGame.run(2);
		res = GameResources.getInstance();
	}

	/** db.bin's object 0, the first agent's. */
	private GameObject object() {
		return res.objects[0];
	}

	/** Runs ticks of the world (33 ms each). */
	static void ticks(int count) {
		// For example, ticks(2) moves the clock 66 ms.
		GameTime.getInstance().advanceLoading(33 * count);
	}

	private void id(String type) throws IOException {
		short id = ScriptRegistry.idOf(type);
		assertTrue(type, id >= 0);
		out.writeShort(id);
	}

	/** ByteSetCondition: holds until the centre key (the game's key bits 16) is pressed. */
	static byte[] waitForKey() {
		StreamUtil out = new StreamUtil();
		out.writeShort(ScriptRegistry.idOf("ByteSetCondition"));
		// The count 1 is followed by one key byte, the bit 16 that pressKey sets.
		out.writeShort(1);
		out.writeByte(16);
		return out.toByteArray();
	}

	/** The centre key pressed and let go on the game's view; the press is the key of the tick after the next. */
	static void pressKey() {
		GameAppBase.glView.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER));
		// Down and up are sent together and the condition still sees the press, which is why
		// callers then run ticks(2).
		GameAppBase.glView.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_CENTER));
	}

	private void setFlag(int index, boolean value) throws IOException {
		id("SetFlagCommand");
		out.writeByte(index);
		out.writeBoolean(value);
	}

	/** ScriptInstructionB: timer dest op= timer src (0 add, 2 assign). */
	private void timerOp(int op, int dest, int src) throws IOException {
		id("ScriptInstructionB");
		out.writeInt(op);
		out.writeInt(dest);
		out.writeInt(src);
		// The trailing 0 completes the instruction's four ints.
		out.writeInt(0);
	}

	/** Adds the script written so far as an agent with that many local flags, an empty object (kind 18) its group's. */
	private short agent(int flags) {
		short id = data.agent(flags, bytes.toByteArray(), GameData.emptyObject(objectVariables));
		// Without the reset, the next agent's script would begin with this one's bytes.
		bytes.reset();
		return id;
	}

	/**
	 * Starts the game with the scene's variable 1 and "obj"'s variable 0 of value's type, and runs
	 * the script written so far once as agent 0; returns "obj".
	 */
	private GameObject runOnObject(Object value) throws Exception {
		data.sceneVariables = GameData.variables(0, value);
		// This must be set before agent(0), which builds "obj"'s data from it.
		objectVariables = new Object[] { value };
		agent(0);
		start();
		GameObject obj = object();
		// Agent 0 is not in the world list, so it runs only here, once.
		res.spawnAgent((short) 0);
		return obj;
	}

	/** CachedPatternFilter: the rest of the block runs on db.bin's object 0. */
	private void onObject() throws IOException {
		id("CachedPatternFilter");
		// Byte 1, then object index 0.
		out.writeByte(1);
		out.writeInt(0);
	}

	@Test
	public void sequenceRunsInOrderAndHoldsAtAFalseCondition() throws Exception {
		// This is the block's action count, and the condition counts as one of the four.
		out.writeShort(4);
		setFlag(0, true);
		out.write(waitForKey());
		setFlag(1, true);
		timerOp(2, 0, 1);
		// Two local flags, at indices 0 and 1.
		start(agent(2));
		AgentScript agent = res.agents[0];
		assertTrue(agent.context.flags[0]);
		// This is set after start but before the timer copy runs, so timer 0 ends at 42 only if
		// the copy waited for the key.
		res.setTimer(1, 42L);
		// The false condition holds the rest back, also across ticks.
		ticks(2);
		assertFalse(agent.context.flags[1]);
		assertEquals(-3L, res.getLong(0));

		pressKey();
		ticks(2);
		assertTrue(agent.context.flags[1]);
		assertEquals(42L, res.getLong(0));
		assertFalse(agent.context.script.isRunning());
		// A met condition leaves the waiting list; setUp clears any leftover for the next test.
		assertTrue(Conditions.waiting.isEmpty());
	}

	@Test
	public void skipEndsTheBlock() throws Exception {
		// Two actions with the skip first, so the flag is never set.
		out.writeShort(2);
		id("SkipAction");
		setFlag(0, true);
		start(agent(1));
		AgentScript agent = res.agents[0];
		assertFalse(agent.context.flags[0]);
		assertFalse(agent.context.script.isRunning());
	}

	@Test
	public void valueRefResolvesEachKind() throws Exception {
		data.variable(2, 9f);
		// Table 0 holds 77 at index 2, which the second ref reads.
		data.dataA = new short[][] { { 0, 0, 77 } };
		// Frame layout: short 0, value count 1, type byte 1 (an int), then the int itself.
		StreamUtil frame = new StreamUtil(); // frame 0: one int, 5
		frame.writeShort(0);
		frame.writeShort(1);
		frame.writeByte(1);
		frame.writeInt(5);
		data.frames.add(frame.toByteArray());
		data.sceneVariables = GameData.variables(0, 11);
		objectVariables = new Object[] { 13 };
		// An empty block; this agent only gives "obj" its variables.
		out.writeShort(0);
		agent(0);
		start();
		GameObject obj = object();

		out.writeByte(0); out.writeInt(6);                       // constant
		out.writeByte(1); out.writeInt(0); out.writeByte(0); out.writeInt(2); // table 0 at index (constant 2)
		out.writeByte(2); out.writeInt(0); out.writeInt(0);     // frame 0 value 0
		out.writeByte(3); out.writeInt(1); out.writeInt(0);     // scene variable 1
		out.writeByte(4); out.writeInt(0); out.writeInt(0);     // object variable 0
		out.writeByte(5); out.writeInt(2);                       // scaled variable 2
		// All six refs come from one buffer, so each read must take exactly its kind's bytes or
		// every later ref is misread.
		DataReader reader = new DataReader(bytes.toByteArray());
		int[] expected = { 6, 77, 5, 11, 13, 9 };
		for (int i = 0; i < expected.length; i++) {
			ValueRef ref = new ValueRef();
			ref.read(reader);
			assertEquals("kind " + i, expected[i], ref.resolve(obj));
		}
	}

	@Test
	public void clearStringActionClearsTheResolvedSlot() throws Exception {
		data.strings = new String[] { "a", "b" };
		out.writeShort(1);
		id("ScriptInstructionA");
		// Mode 0, then string slot 1; slot 0 must stay "a".
		out.writeByte(0);
		out.writeInt(1);
		start(agent(0));
		assertEquals("a", res.strings[0]);
		assertEquals("", res.strings[1]);
	}

	@Test(expected = IllegalArgumentException.class)
	public void unknownActionIdIsRefused() throws IOException {
		// One past the last registered id.
		out.writeShort(ScriptRegistry.TYPES.length);
		ScriptRegistry.readAction(new DataReader(bytes.toByteArray()));
	}

	@Test
	public void analyticsActionsCallTheAnalyticsService() throws Exception {
		data.strings = new String[] { "race" };
		data.variable(3, 1.5f);
		out.writeShort(1);
		id("UmengParamAction");
		// Byte 0, then the ints 1, 2 and 3, which are sent as the event's values.
		out.writeByte(0);
		out.writeInt(1);
		out.writeInt(2);
		out.writeInt(3);
		agent(0);
		out.writeShort(1);
		id("EventEndCommand");
		// Byte 0, event name "lap", string slot 0 ("race"), then variable 3 (1.5), giving [lap,
		// race, 1.5].
		out.writeByte(0);
		out.writeUTF("lap");
		out.writeInt(0);
		out.writeShort(3);
		agent(0);
		// Umeng's stand-in keeps the last event.
		start();
		res.spawnAgent((short) 0);
		assertEquals("event", MobclickAgent.lastEvent);
		assertEquals("[1, 2, 3]", values());
		res.spawnAgent((short) 1);
		assertEquals("timing", MobclickAgent.lastEvent);
		assertEquals("[lap, race, 1.5]", values());
	}

	static String values() {
		// Values are keyed "0", "1" and so on, so this lists them in key order.
		String[] values = new String[MobclickAgent.lastEventValues.size()];
		for (int i = 0; i < values.length; i++)
			values[i] = MobclickAgent.lastEventValues.get(String.valueOf(i));
		return java.util.Arrays.toString(values);
	}

	/** SetValueAction: kind, target slot, kind's value, then the source ValueRef (a constant). */
	private void setValue(int kind, int slot, int constant) throws IOException {
		id("SetValueAction");
		out.writeByte(kind);
		out.writeInt(slot);
		// A table target (kind 0) takes its index as a ValueRef, here constant 1. A game variable
		// (kind 4) takes nothing more, and the other kinds take an int 0.
		if (kind == 0) {
			out.writeByte(0);
			out.writeInt(1); // table index 1
		} else if (kind != 4) {
			out.writeInt(0);
		}
		out.writeByte(0);
		out.writeInt(constant);
	}

	@Test
	public void setValueWritesEachKindAndValueRefReadsItBack() throws Exception {
		// Two entries, so index 1 exists.
		data.dataA = new short[][] { { 0, 0 } };
		// onObject plus four setValue actions.
		out.writeShort(5);
		onObject();
		setValue(0, 0, 21);
		setValue(2, 1, 22);
		setValue(3, 0, 23);
		setValue(4, 3, 24);
		GameObject obj = runOnObject(0);

		// These are the slots written above, in the same order: table 0 at 1, scene variable 1,
		// object variable 0 and scaled variable 3, holding 21 to 24.
		out.writeByte(1); out.writeInt(0); out.writeByte(0); out.writeInt(1);
		out.writeByte(3); out.writeInt(1); out.writeInt(0);
		out.writeByte(4); out.writeInt(0); out.writeInt(0);
		out.writeByte(5); out.writeInt(3);
		DataReader reader = new DataReader(bytes.toByteArray());
		for (int expected = 21; expected <= 24; expected++) {
			ValueRef ref = new ValueRef();
			ref.read(reader);
			assertEquals(expected, ref.resolve(obj));
		}
	}

	/** SetValueAction: game variable slot <- the source kind's (3 scene, 4 object) variable arg. */
	private void copyToGame(int slot, int sourceKind, int arg) throws IOException {
		id("SetValueAction");
		out.writeByte(4);
		out.writeInt(slot);
		out.writeByte(sourceKind);
		out.writeInt(arg);
		out.writeInt(0);
	}

	@Test
	public void aRecordOnANamedObjectKeepsTheScenesAndTheObjectsVariablesAndACopyKeepsItsOwn() throws Exception {
		// world.bin's scene holds two variables; db.bin's object table 0 holds "obj" with one.
		data.sceneVariables = GameData.variables(0, 0);
		// Table 1 starts with one empty slot to receive the copy.
		data.objectTables = new byte[][][] { { GameData.emptyObject(5) }, { null } };
		// Record 0 on "obj": scene variable 1 = 23 and object variable 0 = 9; table 0 copied into
		// table 1; object variable 0 = 4; then both read back into game variables 1 and 2.
		out.writeShort(0);
		out.writeShort(6);
		setValue(2, 1, 23);
		setValue(3, 0, 9);
		id("CopyTableAction");
		// Byte 6, from table 0 into table 1, then byte 0.
		out.writeByte(6);
		out.writeShort(0);
		out.writeShort(1);
		out.writeByte(0);
		// This runs after the copy, so the copy keeps 9 while "obj" gets 4.
		setValue(3, 0, 4);
		copyToGame(1, 3, 1);
		copyToGame(2, 4, 0);
		data.records.add(bytes.toByteArray());
		bytes.reset();
		out.writeShort(1);
		id("CallCommand");
		// Byte 0, the object's name, then record 0.
		out.writeByte(0);
		out.writeUTF("obj");
		out.writeShort(0);
		start(data.agent(bytes.toByteArray()));

		// The 23 comes from the scene variable, and the 4 from the original "obj" rather than the
		// copy.
		assertEquals(23, res.getScaled(1), 0);
		assertEquals(4, res.getScaled(2), 0);
		GameObject copy = (GameObject) res.dataE.getTable(1).get(0);
		assertNotSame(object(), copy);
		assertEquals(9, copy.getVariables().getInt(0));
	}

	/** SetVariableAction: the point from a PointSource of one kind, stored into a slot of one kind. */
	private void setPoint(int kind, int slot, int arg, int sourceKind, int sourceId, int sourceArg) throws IOException {
		id("SetVariableAction");
		out.writeByte(kind);
		out.writeInt(slot);
		if (kind == 0) {
			out.writeByte(0);
			out.writeInt(arg);
		} else {
			out.writeInt(arg);
		}
		out.writeByte(sourceKind);
		out.writeInt(sourceId);
		out.writeInt(sourceArg); // kinds 0 and 2 to 5 take an int; kind 1 (a ValueRef) is read back below
	}

	@Test
	public void aPointPassesThroughEachKindOfPointSourceAndSlot() throws Exception {
		// Two entries, so index 1 exists.
		data.dataC = new Point[][] { new Point[2] };
		StreamUtil frame = new StreamUtil(); // frame 0: one point
		frame.writeShort(0);
		frame.writeShort(1);
		// Type byte 5, a point.
		frame.writeByte(5);
		frame.writeInt(0);
		data.frames.add(frame.toByteArray());
		// onObject plus five setPoint actions. Each step reads the slot the one before it wrote,
		// so reordering them breaks the chain.
		out.writeShort(6);
		onObject();
		setPoint(4, 0, 1, 0, 6, 3);  // scaled variables 0 and 1 <- constant (6, 3)
		setPoint(3, 0, 0, 5, 0, 1);  // object variable 0 <- scaled variables 0 and 1
		setPoint(2, 1, 0, 4, 0, 0);  // scene variable 1 <- object variable 0
		setPoint(1, 0, 0, 3, 1, 0);  // frame 0 slot 0 <- scene variable 1
		setPoint(0, 0, 1, 2, 0, 0);  // table 0 at (constant 1) <- frame 0 slot 0
		GameObject obj = runOnObject(new Point());

		// Table 0 at constant 1, the last slot written.
		out.writeByte(1); out.writeInt(0); out.writeByte(0); out.writeInt(1);
		PointSource source = new PointSource();
		source.read(new DataReader(bytes.toByteArray()));
		Point p = source.resolvePoint(obj);
		assertEquals(6, p.x);
		assertEquals(3, p.y);
	}
}
