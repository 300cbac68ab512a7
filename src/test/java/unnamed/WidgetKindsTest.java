package unnamed;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;

/**
 * A widget kind that comes from screen data through GameObject.create and draws what a game
 * value picks: CycleSpawner (37), with an empty entry (18) as its holder.
 */
public class WidgetKindsTest {
	GameResources res;
	UiCanvas canvas;

	@Before
	public void setUp() {
		res = values();
		canvas = new UiCanvas();
	}

	/** The game's values: 16 scaled numbers, no switches, tables or timers. */
	static GameResources values() {
		StreamUtil out = new StreamUtil();
		out.write(new float[16]);
		out.write(new boolean[0]);
		out.writeIntTables(new DataTableSet(0));
		out.writeBoolTables(new DataTableSet(0));
		out.writeShort(0);
		out.write(new boolean[0]);
		out.writeInt(0);
		GameResources res = GameResources.getInstance();
		res.readHeader(new DataReader(out.toByteArray()));
		return res;
	}

	/** The box and the untweened tint every actor starts with. */
	static void actor(DataOutputStream d, int kind, int x, int y) throws IOException {
		actor(d, kind, x, y, 0, 0);
	}

	static void actor(DataOutputStream d, int kind, int x, int y, int w, int h) throws IOException {
		d.writeByte(kind);
		d.writeInt(x);
		d.writeInt(y);
		d.writeInt(w);
		d.writeInt(h);
		for (int i = 0; i < 4; i++)
			d.writeInt(255);
		d.writeByte(0);
	}

	@Test
	public void aCycleSpawnerDrawsTheTableEntryItsValueSelects() throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream d = new DataOutputStream(bytes);
		actor(d, 37, 10, 20);
		d.writeInt(1); // the value that selects
		d.writeInt(0); // no value table
		d.writeByte(-1); // no border style
		d.writeInt(2); // the table of entries
		d.writeByte(18); // the holder: an empty entry
		CycleSpawner spawner = (CycleSpawner) GameObject.create(new DataReader(bytes.toByteArray()));
		assertEquals(2, spawner.slotId);
		assertTrue(spawner.holder instanceof EmptyPacket);

		res.dataE = new DataTableSet(3);
		res.dataE.tables[2] = new DataTable();
		res.dataE.getTable(2).add(new UiProbe("first", canvas));
		res.dataE.getTable(2).add(new UiProbe("second", canvas));
		// 3 wraps to the second entry, drawn in the spawner's frame.
		res.setSpeedValue(1, 3);
		spawner.draw(canvas);
		res.setSpeedValue(1, 0);
		spawner.draw(canvas);
		assertEquals(Arrays.asList("second at 10,20", "first at 10,20"), canvas.calls);

		// An empty table draws nothing.
		canvas.calls.clear();
		res.dataE.tables[2] = new DataTable();
		spawner.draw(canvas);
		assertTrue(canvas.calls.isEmpty());
	}
}
