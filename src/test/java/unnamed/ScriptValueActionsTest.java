package unnamed;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Script actions that change the game's values (ArithmeticAction, StringAppendCommand,
 * CopyTableAction, TextureSelectNode) and the clock's (the stopwatch of Clock2), read through
 * ScriptRegistry from data made here and run by the world's agent from the README's start.
 */
@RunWith(RobolectricTestRunner.class)
public class ScriptValueActionsTest {
	private ByteArrayOutputStream bytes = new ByteArrayOutputStream();
	private DataOutputStream out = new DataOutputStream(bytes);
	private int actions;
	private GameData data = new GameData();
	private GameResources res;

	@Before
	public void setUp() {
		Conditions.waiting.removeAllElements();
	}

	private void id(String type) throws IOException {
		short id = ScriptRegistry.idOf(type);
		assertTrue(type, id >= 0);
		out.writeShort(id);
		// run passes this count to the script, so any bytes written without id must raise it by
		// hand.
		actions++;
	}

	/** Starts the game on db.bin's data, its world's agent running the actions written. */
	private AgentScript run() throws Exception {
		StreamUtil script = AudioTest.actions(actions);
		GameData.raw(script, bytes.toByteArray());
		res = data.start(script);
		return res.agents[0];
	}

	private void arithmetic(int op, int result, int a, int b) throws IOException {
		id("ArithmeticAction");
		out.writeByte(op);
		out.writeShort(result);
		// Opcode 0 works on the result variable alone, for example 16 becomes its root, 4.
		if (op != 0) {
			out.writeShort(a);
			out.writeShort(b);
		}
	}

	@Test
	public void arithmeticStringAndTableActionsChangeTheGamesValues() throws Exception {
		// Variable 1 is left unset, so the angle is that of (0, -2), which is 270 degrees.
		data.variable(2, -2);
		data.strings = new String[] { "", "kart", "go " };
		// Variable 4 names string 1, "kart". Variable 5 is unset, so "go " goes in at 0, giving
		// "go kart".
		data.variable(4, 1);
		data.intTables = new int[][] { { 7, 8 }, {} };
		data.dataA = new short[][] { { 0 } };
		data.dataB = new short[][] { { 0 } };

		// Variable 3 = the angle of (x variable 1, y variable 2) in degrees, 0..360.
		arithmetic(1, 1, 2, 3);
		// Inserts string 2 into the string variable 4 names, at the place variable 5 holds.
		id("StringAppendCommand");
		// Byte 4 and variable 4 name the target, a constant ValueRef 2 names the inserted string,
		// then variable 5 gives the place.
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
	public void arithmeticSplitsAnAngleIntoItsVectorAndTakesRoots() throws Exception {
		// 90 degrees splits into (cos 0, sin 1).
		data.variable(3, 90);
		data.variable(6, 16);
		// Variable 3's angle back into (cos, sin) in variables 1 and 2: the inverse of opcode 1.
		arithmetic(2, 1, 2, 3);
		arithmetic(0, 6, 0, 0);
		run();

		assertEquals(0, res.getScaled(1), 0.01f);
		assertEquals(1, res.getScaled(2), 0.01f);
		assertEquals(4, res.getScaled(6), 0.01f);
	}

	@Test
	public void theClockCountsWhileRunning() throws Exception {
		id("ValueAction"); // reset
		out.writeByte(0);
		id("SimpleAction"); // start
		out.writeByte(0);
		out.write(ScriptSystemTest.waitForKey());
		// The condition's bytes carry their own id, so the action is counted here by hand.
		actions++;
		id("FlushAction"); // stop
		out.writeByte(0);
		id("IdCommand"); // write the time into variable 1
		out.writeByte(0);
		out.writeShort(1);
		AgentScript agent = run();
		assertTrue(agent.context.script.isRunning());

		// The clock runs at least these 40 ms before the key stops it; the upper bound allows for
		// a slow run.
		Thread.sleep(40);
		ScriptSystemTest.pressKey();
		ScriptSystemTest.ticks(2);
		assertFalse(agent.context.script.isRunning());
		float counted = res.getScaled(1);
		assertTrue("" + counted, counted >= 40 && counted < 10000);

		// Stopped, it no longer counts; reset takes it back to zero.
		Thread.sleep(20);
		// update writes the time into variable 2. The clock is stopped, so the time still equals
		// counted after 20 ms more.
		Clock2.update(2);
		assertEquals(counted, res.getScaled(2), 0.01f);
		Clock2.reset();
		Clock2.update(2);
		assertEquals(0, res.getScaled(2), 0);
	}
}
