package unnamed;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import org.junit.Before;
import org.junit.Test;

/**
 * Script actions that change the game's values (ArithmeticAction, StringAppendCommand,
 * CopyTableAction, TextureSelectNode), the clock and task actions (the stopwatch of Clock2,
 * ClearAction) and the object filter (CachedPatternFilter), read through ScriptRegistry from data
 * made here and run as GameResources runs an agent.
 */
public class ScriptValueActionsTest {
	private GameResources res;
	private ByteArrayOutputStream bytes;
	private DataOutputStream out;
	private int actions;

	@Before
	public void setUp() {
		res = WidgetKindsTest.values();
		res.boolA = new boolean[2];
		bytes = new ByteArrayOutputStream();
		out = new DataOutputStream(bytes);
		actions = 0;
		Conditions.waiting.removeAllElements();
	}

	private void id(String type) throws IOException {
		short id = ScriptRegistry.idOf(type);
		assertTrue(type, id >= 0);
		out.writeShort(id);
		actions++;
	}

	private AgentScript run() throws IOException {
		return run(0);
	}

	private AgentScript run(int flags) throws IOException {
		return spawn(res, flags, actions, bytes.toByteArray());
	}

	/** Runs the actions as an agent's script with that many local flags, as GameResources runs an agent. */
	static AgentScript spawn(GameResources res, int flags, int actions, byte[] body) throws IOException {
		ByteArrayOutputStream all = new ByteArrayOutputStream();
		DataOutputStream o = new DataOutputStream(all);
		o.writeShort(flags);
		for (int i = 0; i < flags; i++) o.writeBoolean(false);
		o.writeShort(actions);
		o.write(body);
		// The agent's group: no area and no objects.
		o.write(new byte[18]);
		AgentScript agent = new AgentScript();
		agent.read(new DataReader(all.toByteArray()));
		res.agents = new AgentScript[] { agent };
		res.spawnAgent((short) 0);
		return agent;
	}

	private void arithmetic(int op, int result, int a, int b) throws IOException {
		id("ArithmeticAction");
		out.writeByte(op);
		out.writeShort(result);
		if (op != 0) {
			out.writeShort(a);
			out.writeShort(b);
		}
	}

	@Test
	public void arithmeticStringAndTableActionsChangeTheGamesValues() throws IOException {
		res.setSpeedValue(1, 0);
		res.setSpeedValue(2, -2);
		res.strings = new String[] { "", "kart", "go " };
		res.setSpeedValue(4, 1);
		res.setSpeedValue(5, 0);
		res.intProps = new DataTableSet(2);
		res.intProps.tables[0] = new DataTable(2);
		res.intProps.tables[0].set(0, new Integer(7));
		res.intProps.tables[0].set(1, new Integer(8));
		res.intProps.tables[1] = new DataTable();
		res.dataA = new DataTableSet(1);
		res.dataA.tables[0] = new DataTable(1);
		res.dataB = new DataTableSet(1);
		res.dataB.tables[0] = new DataTable(1);

		// Variable 3 = the angle of (x variable 1, y variable 2) in degrees, 0..360.
		arithmetic(1, 1, 2, 3);
		// Inserts string 2 into the string variable 4 names, at the place variable 5 holds.
		id("StringAppendCommand");
		out.writeByte(4);
		out.writeInt(4);
		out.writeByte(0);
		out.writeInt(2);
		out.writeInt(5);
		// Copies int table 0 into int table 1.
		id("CopyTableAction");
		out.writeByte(0);
		out.writeShort(0);
		out.writeShort(1);
		out.writeByte(0);
		// Empties table 0 of dataA (type 3; dataB is type 2).
		id("TextureSelectNode");
		out.writeByte(3);
		out.writeInt(0);
		AgentScript agent = run();

		assertEquals(270, res.getScaled(3), 0.01f);
		assertEquals("go kart", res.strings[1]);
		assertEquals(2, res.intProps.tables[1].size);
		assertEquals(new Integer(8), res.intProps.tables[1].get(1));
		assertEquals(0, res.dataA.tables[0].size);
		assertEquals(1, res.dataB.tables[0].size);
		assertFalse(agent.context.script.isRunning());
	}

	@Test
	public void arithmeticSplitsAnAngleIntoItsVectorAndTakesRoots() throws IOException {
		res.setSpeedValue(3, 90);
		res.setSpeedValue(6, 16);
		// Variable 3's angle back into (cos, sin) in variables 1 and 2: the inverse of opcode 1.
		arithmetic(2, 1, 2, 3);
		arithmetic(0, 6, 0, 0);
		run();

		assertEquals(0, res.getScaled(1), 0.01f);
		assertEquals(1, res.getScaled(2), 0.01f);
		assertEquals(4, res.getScaled(6), 0.01f);
	}

	/** A task of the runner that does nothing when it runs. */
	static class IdleTask extends TimedTrigger {
		IdleTask() {
			super(100, (short) 7);
		}

		public boolean isSatisfied() {
			return true;
		}

		public void invoke() {
		}
	}

	@Test
	public void theClockCountsWhileRunningAndTheTasksAreCleared() throws Exception {
		TaskRunner runner = new TaskRunner() {
			public void onSubmit() {
			}
		};
		java.lang.reflect.Field f = TaskRunner.class.getDeclaredField("instance");
		f.setAccessible(true);
		f.set(null, runner);
		runner.submit(new IdleTask());
		try {
			id("ValueAction"); // reset
			out.writeByte(0);
			id("SimpleAction"); // start
			out.writeByte(0);
			id("ConditionCheckAction"); // hold until switch 1 is on
			out.writeByte(0);
			out.writeByte(1);
			id("FlushAction"); // stop
			out.writeByte(0);
			id("IdCommand"); // write the time into variable 1
			out.writeByte(0);
			out.writeShort(1);
			id("ClearAction");
			AgentScript agent = run();
			assertTrue(agent.context.script.isRunning());
			assertNotNull(runner.pending);

			Thread.sleep(40);
			res.boolA[1] = true;
			Conditions.tickAll();
			assertFalse(agent.context.script.isRunning());
			float counted = res.getScaled(1);
			assertTrue("" + counted, counted >= 40 && counted < 10000);
			assertNull(runner.pending);

			// Stopped, it no longer counts; reset takes it back to zero.
			Thread.sleep(20);
			Clock2.update(2);
			assertEquals(counted, res.getScaled(2), 0.01f);
			Clock2.reset();
			Clock2.update(2);
			assertEquals(0, res.getScaled(2), 0);
		} finally {
			f.set(null, null);
		}
	}
}
