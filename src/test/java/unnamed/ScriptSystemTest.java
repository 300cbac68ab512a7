package unnamed;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import org.junit.Before;
import org.junit.Test;

/**
 * The script interpreter on script data made here in DataReader's format: records read by
 * ActionContext/AgentScript, actions created by ScriptRegistry, run by GameResources.spawnAgent and
 * ticked by Conditions.tickAll.
 */
public class ScriptSystemTest {
	private GameResources res;
	private ByteArrayOutputStream bytes;
	private DataOutputStream out;

	@Before
	public void setUp() throws IOException {
		res = new GameResources();
		// Header: 4 variables, 4 switches, no int or bool tables, 4 timers.
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		DataOutputStream o = new DataOutputStream(b);
		o.writeShort(4);
		for (int i = 0; i < 4; i++) o.writeInt(Float.floatToIntBits(0f));
		o.writeShort(4);
		for (int i = 0; i < 4; i++) o.writeBoolean(false);
		o.writeShort(0);
		o.writeShort(0);
		o.writeShort(0);
		o.writeShort(0);
		o.writeInt(4);
		res.readHeader(new DataReader(b.toByteArray()));
		setInstance(res);
		bytes = new ByteArrayOutputStream();
		out = new DataOutputStream(bytes);
		Conditions.waiting.removeAllElements();
	}

	private static void setInstance(GameResources r) {
		try {
			java.lang.reflect.Field f = GameResources.class.getDeclaredField("instance");
			f.setAccessible(true);
			f.set(null, r);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	private void id(String type) throws IOException {
		short id = ScriptRegistry.idOf(type);
		assertTrue(type, id >= 0);
		out.writeShort(id);
	}

	/** ConditionCheckAction: holds while switch n is off. */
	private void waitForSwitch(int n) throws IOException {
		id("ConditionCheckAction");
		out.writeByte(0);
		out.writeByte(n);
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
		out.writeInt(0);
	}

	private AgentScript agent() throws IOException {
		// The agent's group: no area and no objects.
		for (int i = 0; i < 4; i++) out.writeInt(0);
		out.writeShort(0);
		AgentScript agent = new AgentScript();
		agent.read(new DataReader(bytes.toByteArray()));
		res.agents = new AgentScript[] { agent };
		return agent;
	}

	@Test
	public void sequenceRunsInOrderAndHoldsAtAFalseCondition() throws IOException {
		out.writeShort(2); // local flags
		out.writeBoolean(false);
		out.writeBoolean(false);
		out.writeShort(4);
		setFlag(0, true);
		waitForSwitch(1);
		setFlag(1, true);
		timerOp(2, 0, 1);
		res.setTimer(1, 42L);
		AgentScript agent = agent();

		res.spawnAgent((short) 0);
		assertTrue(agent.context.flags[0]);
		// The false condition holds the rest back, also across ticks.
		Conditions.tickAll();
		assertFalse(agent.context.flags[1]);
		assertEquals(-3L, res.getLong(0));

		res.boolA[1] = true;
		Conditions.tickAll();
		assertTrue(agent.context.flags[1]);
		assertEquals(42L, res.getLong(0));
		assertFalse(agent.context.script.isRunning());
		assertTrue(Conditions.waiting.isEmpty());
	}

	@Test
	public void skipEndsTheBlock() throws IOException {
		out.writeShort(1);
		out.writeBoolean(false);
		out.writeShort(2);
		id("SkipAction");
		setFlag(0, true);
		AgentScript agent = agent();

		res.spawnAgent((short) 0);
		assertFalse(agent.context.flags[0]);
		assertFalse(agent.context.script.isRunning());
	}

	@Test
	public void valueRefResolvesEachKind() throws IOException {
		res.setSpeedValue(2, 9f);
		res.dataA = new DataTableSet(1);
		res.dataA.tables[0] = new DataTable(3);
		res.dataA.tables[0].set(2, new Short((short) 77));
		TypedValueArray frame = new TypedValueArray();
		frame.values = new Object[] { new Integer(5) };
		res.frames = new TypedValueArray[] { frame };
		Assets.current = new Assets();
		Assets.current.variables.values = new Object[] { new Integer(0), new Integer(11) };
		GameObject obj = object();
		obj.variables.values = new Object[] { new Integer(13) };

		out.writeByte(0); out.writeInt(6);                       // constant
		out.writeByte(1); out.writeInt(0); out.writeByte(0); out.writeInt(2); // table 0 at index (constant 2)
		out.writeByte(2); out.writeInt(0); out.writeInt(0);     // frame 0 value 0
		out.writeByte(3); out.writeInt(1); out.writeInt(0);     // scene variable 1
		out.writeByte(4); out.writeInt(0); out.writeInt(0);     // object variable 0
		out.writeByte(5); out.writeInt(2);                       // scaled variable 2
		DataReader reader = new DataReader(bytes.toByteArray());
		int[] expected = { 6, 77, 5, 11, 13, 9 };
		for (int i = 0; i < expected.length; i++) {
			ValueRef ref = new ValueRef();
			ref.read(reader);
			assertEquals("kind " + i, expected[i], ref.resolve(obj));
		}
		Assets.current = null;
	}

	@Test
	public void clearStringActionClearsTheResolvedSlot() throws IOException {
		res.strings = new String[] { "a", "b" };
		out.writeShort(0);
		out.writeShort(1);
		id("ScriptInstructionA");
		out.writeByte(0);
		out.writeInt(1);
		agent();
		res.spawnAgent((short) 0);
		assertEquals("a", res.strings[0]);
		assertEquals("", res.strings[1]);
	}

	@Test(expected = IllegalArgumentException.class)
	public void unknownActionIdIsRefused() throws IOException {
		out.writeShort(0);
		out.writeShort(1);
		out.writeShort(ScriptRegistry.TYPES.length);
		agent();
	}

	@Test
	public void analyticsActionsCallTheAnalyticsService() throws Exception {
		final StringBuilder calls = new StringBuilder();
		Analytics recorder = new Analytics() {
			public void trackEvent(int type, int action, int label) { calls.append("event " + type + " " + action + " " + label + ";"); }
			public void trackScreen(String name) { }
			public void trackUser(String name, String kartia) { }
			public void trackPurchase(String id, String category, String price) { }
			public void trackDetails(String id, String name, String category, String brand, String varient, String price, String quantity, String coupon, String index, String list, String count) { }
			public void trackSession(String orderId, String total, String tax, boolean screen, boolean step, boolean category, boolean label, boolean rate, boolean quantity, boolean price, boolean type, boolean user, boolean id, int sessionTimer) { }
			public void trackError(String exception) { }
			public void trackTiming(String category, String name, String label) { calls.append("timing " + category + " " + name + " " + label + ";"); }
		};
		java.lang.reflect.Field f = Analytics.class.getDeclaredField("instance");
		f.setAccessible(true);
		f.set(null, recorder);
		res.strings = new String[] { "race" };
		res.setSpeedValue(3, 1.5f);
		out.writeShort(0);
		out.writeShort(2);
		id("UmengParamAction");
		out.writeByte(0);
		out.writeInt(1);
		out.writeInt(2);
		out.writeInt(3);
		id("EventEndCommand");
		out.writeByte(0);
		out.writeUTF("lap");
		out.writeInt(0);
		out.writeShort(3);
		agent();
		try {
			res.spawnAgent((short) 0);
		} finally {
			f.set(null, null);
		}
		assertEquals("event 1 2 3;timing lap race 1.5;", calls.toString());
	}

	private static GameObject object() {
		return new GameObject() {
			public int getTypeId() { return 0; }
			public int getLayer() { return 0; }
			public boolean isSelectable() { return false; }
			public void setState(int state, boolean animated) { }
			public void setValues(short[] values) { }
			public void draw(Canvas2 canvas) { }
			public GameObject copy() { return null; }
		};
	}

	/** SetValueAction: kind, target slot, kind's value, then the source ValueRef (a constant). */
	private void setValue(int kind, int slot, int constant) throws IOException {
		id("SetValueAction");
		out.writeByte(kind);
		out.writeInt(slot);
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
	public void setValueWritesEachKindAndValueRefReadsItBack() throws IOException {
		res.dataA = new DataTableSet(1);
		res.dataA.tables[0] = new DataTable(2);
		Assets.current = new Assets();
		Assets.current.variables.values = new Object[2];
		GameObject obj = object();
		obj.variables.values = new Object[1];
		out.writeShort(0);
		out.writeShort(4);
		setValue(0, 0, 21);
		setValue(2, 1, 22);
		setValue(3, 0, 23);
		setValue(4, 3, 24);
		AgentScript agent = agent();
		agent.context.setOwner(obj);
		res.spawnAgent((short) 0);

		bytes.reset();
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
		Assets.current = null;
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
	public void aPointPassesThroughEachKindOfPointSourceAndSlot() throws IOException {
		res.dataC = new DataTableSet(1);
		res.dataC.tables[0] = new DataTable(2);
		TypedValueArray frame = new TypedValueArray();
		frame.values = new Object[] { new Point() };
		res.frames = new TypedValueArray[] { frame };
		Assets.current = new Assets();
		Assets.current.variables.values = new Object[] { null, new Point() };
		GameObject obj = object();
		obj.variables.values = new Object[] { new Point() };
		out.writeShort(0);
		out.writeShort(5);
		setPoint(4, 0, 1, 0, 6, 3);  // scaled variables 0 and 1 <- constant (6, 3)
		setPoint(3, 0, 0, 5, 0, 1);  // object variable 0 <- scaled variables 0 and 1
		setPoint(2, 1, 0, 4, 0, 0);  // scene variable 1 <- object variable 0
		setPoint(1, 0, 0, 3, 1, 0);  // frame 0 slot 0 <- scene variable 1
		setPoint(0, 0, 1, 2, 0, 0);  // table 0 at (constant 1) <- frame 0 slot 0
		AgentScript agent = agent();
		agent.context.setOwner(obj);
		res.spawnAgent((short) 0);

		bytes.reset();
		out.writeByte(1); out.writeInt(0); out.writeByte(0); out.writeInt(1);
		PointSource source = new PointSource();
		source.read(new DataReader(bytes.toByteArray()));
		Point p = source.resolvePoint(obj);
		assertEquals(6, p.x);
		assertEquals(3, p.y);
		Assets.current = null;
	}
}
