package unnamed;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The game's values kept in GameResources, from db.bin's header at the README's start: scaled
 * numbers, timers, switches, and the saved state that the tracker command (TrackerCommand) writes
 * and reads back.
 */
@RunWith(RobolectricTestRunner.class)
public class GameValuesTest {

	/** A header of 3 values, 3 switches, 2 int tables (the second empty), 1 bool table, their defaults and 2 timers. */
	static GameData header() {
		GameData data = new GameData();
		data.variables = new float[3];
		data.flags = new boolean[3];
		data.intTables = new int[][] { { 4, 8 }, {} };
		data.boolTables = new boolean[][] { { true } };
		data.intDefaults = new int[] { -1, 3 };
		data.boolDefaults = new boolean[] { true };
		data.timers = 2;
		return data;
	}

	@Test
	public void headerGivesTablesDefaultsAndTimersThatHoldTheValuesAsWritten() throws Exception {
		// A script with no actions.
		GameResources res = header().start(AudioTest.actions(0));
		assertEquals(new Integer(8), res.intProps.getTable(0).get(1));
		assertEquals(0, res.intProps.getTable(1).size);
		assertEquals(new Integer(3), res.intProps.getTable(1).defaultValue);
		assertEquals(Boolean.TRUE, res.boolProps.getTable(0).defaultValue);

		res.setSpeedValue(1, 0.5f);
		assertEquals(0.5f, res.getScaled(1), 1e-6f);
		res.setSpeedValue(2, -12f);
		// -12 is stored as -9600, so it is compared within 1e-4.
		assertEquals(-12f, res.getScaled(2), 1e-4f);
		res.setTimer(1, 10L);
		assertEquals(10L, res.getLong(1));
		assertEquals(-3L, res.getLong(0));
	}

	/** The world's script: the tracker command of that mode (0 saves, 1 reads back). */
	static StreamUtil tracker(int mode) {
		// A count of one action, then the command's id and its mode byte.
		StreamUtil script = AudioTest.actions(1);
		script.writeShort(ScriptRegistry.idOf("TrackerCommand"));
		script.writeByte(mode);
		return script;
	}

	@Test
	public void aSavedStateComesBackInALaterGameAndAShorterSaveLeavesTheRestAlone() throws Exception {
		// The first game saves value 0, switch 2 and int table 1 (its first entry the default);
		// its db.bin has one value only.
		GameData first = header();
		// 1600 stored is 2 scaled. This save has one value, so value 2 is not in it.
		first.variables = new float[] { 800 * 2f };
		first.flags[2] = true;
		// Entry 0 is 3, the same as the default.
		first.intTables[1] = new int[] { 3, 6 };
		GameResources res = first.start(tracker(0));
		// The later game reads it back over its own values.
		GameData later = header();
		// Value 2 is outside the shorter save, so it keeps the 1 set here.
		later.variable(2, 1f);
		res = later.start(tracker(1));
		assertEquals(2f, res.getScaled(0), 1e-6f);
		assertEquals(1f, res.getScaled(2), 1e-6f);
		assertTrue(res.boolA[2]);
		assertEquals(new Integer(3), res.intProps.getTable(1).get(0));
		assertEquals(new Integer(6), res.intProps.getTable(1).get(1));
		// The defaults are set again.
		assertEquals(new Integer(3), res.intProps.getTable(1).defaultValue);

		// Without a saved record, nothing changes.
		res.clearRecord();
		res.setSpeedValue(0, 5f);
		res.loadRecord();
		assertEquals(5f, res.getScaled(0), 1e-6f);
	}
}
