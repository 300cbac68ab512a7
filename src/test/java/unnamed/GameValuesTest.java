package unnamed;

import static org.junit.Assert.*;

import org.junit.Before;
import org.junit.Test;

/**
 * The game's values kept in GameResources: scaled numbers, timers, switches, and the saved state
 * that saveState writes and restoreState reads back.
 */
public class GameValuesTest {
	private GameResources res;

	@Before
	public void setUp() {
		// Header: 3 values, 3 switches, 2 int tables (one empty), 1 bool table, defaults, 2 timers.
		StreamUtil out = new StreamUtil();
		out.write(new float[3]);
		out.write(new boolean[3]);
		DataTableSet ints = new DataTableSet(2);
		ints.tables[0] = new DataTable();
		ints.tables[0].add(new Integer(4));
		ints.tables[0].add(new Integer(8));
		ints.tables[1] = new DataTable();
		out.writeIntTables(ints);
		DataTableSet bools = new DataTableSet(1);
		bools.tables[0] = new DataTable();
		bools.tables[0].add(Boolean.TRUE);
		out.writeBoolTables(bools);
		out.writeShort(2);
		out.writeInt(-1);
		out.writeInt(3);
		out.write(new boolean[] { true });
		out.writeInt(2);
		res = new GameResources();
		res.readHeader(new DataReader(out.toByteArray()));
	}

	@Test
	public void headerGivesTablesAndDefaults() {
		assertEquals(new Integer(8), res.intProps.getTable(0).get(1));
		assertEquals(0, res.intProps.getTable(1).size);
		assertEquals(new Integer(3), res.intProps.getTable(1).defaultValue);
		assertEquals(Boolean.TRUE, res.boolProps.getTable(0).defaultValue);
	}

	@Test
	public void valuesAreReadAsWritten() {
		res.setSpeedValue(1, 0.5f);
		assertEquals(0.5f, res.getScaled(1), 1e-6f);
		res.setSpeedValue(2, -12f);
		assertEquals(-12f, res.getScaled(2), 1e-4f);
		res.setTimer(1, 10L);
		assertEquals(10L, res.getLong(1));
		assertEquals(-3L, res.getLong(0));
	}

	@Test
	public void savedStateComesBack() {
		res.setSpeedValue(0, 2f);
		res.boolA[2] = true;
		res.intProps.getTable(1).set(1, new Integer(6));
		StreamUtil saved = new StreamUtil();
		res.saveState(saved);
		res.setSpeedValue(0, 0f);
		res.boolA[2] = false;
		res.intProps.tables[1] = new DataTable();
		res.restoreState(new DataReader(saved.toByteArray()));
		assertEquals(2f, res.getScaled(0), 1e-6f);
		assertTrue(res.boolA[2]);
		// The gap the set left took the table's default, and the defaults are set again.
		assertEquals(new Integer(3), res.intProps.getTable(1).get(0));
		assertEquals(new Integer(6), res.intProps.getTable(1).get(1));
		assertEquals(new Integer(3), res.intProps.getTable(1).defaultValue);
	}

	@Test
	public void aShorterSaveLeavesTheRestAlone() {
		res.setSpeedValue(2, 1f);
		StreamUtil saved = new StreamUtil();
		saved.write(new float[] { 0f });
		saved.write(new boolean[0]);
		saved.writeIntTables(new DataTableSet(0));
		saved.writeBoolTables(new DataTableSet(0));
		res.restoreState(new DataReader(saved.toByteArray()));
		assertEquals(1f, res.getScaled(2), 1e-6f);
	}
}
