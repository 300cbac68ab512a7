package unnamed;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import project.zjcs3d2.StartGame;

/**
 * A widget kind in the world's agent, from the README's start, that draws what a game value picks
 * from one of db.bin's object tables: CycleSpawner (37), with an empty entry (18) as its holder,
 * and the border it reads.
 */
@RunWith(RobolectricTestRunner.class)
public class WidgetKindsTest {

	/** The game's values: 16 scaled numbers, no switches, tables or timers. */
	static GameResources values() {
		StreamUtil out = new StreamUtil();
		// Written in the order readHeader reads: scaled numbers, switches, int tables, bool
		// tables, a short, switches, an int.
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

	/**
	 * Draws, from the start on the recording GL, a CycleSpawner with its box and border style (its
	 * type byte) that shows the entry its value selects from db.bin's object table.
	 */
	static RecordingGL drawSpawner(int width, int height, int border) throws Exception {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream d = new DataOutputStream(bytes);
		actor(d, 37, 10, 20, width, height);
		d.writeInt(1); // the value that selects
		d.writeInt(0); // no value table
		d.writeByte(border);
		d.writeInt(0); // the object table of entries
		d.write(GameData.emptyObject()); // the holder: an empty entry
		d.writeInt(0); // no variables
		GameData data = new GameData();
		data.objectTables = new byte[][][] { { WorldObjectsTest.shape(0, 0, 400, 240), WorldObjectsTest.shape(0, 0, 200, 60) } };
		data.world = new short[] { data.agent(new byte[2], bytes.toByteArray()) };
		// 3 wraps to the second entry.
		data.variable(1, 3);
		StartGame.launch("unnamed.RecordingGL");
		data.install();
		StartGame.run(StartGame.FRAMES);
		return (RecordingGL) GameDriver.instance.gl;
	}

	@Test
	public void aCycleSpawnerDrawsTheObjectTableEntryItsValueSelects() throws Exception {
		// A border of -1 adds no style, so the only quad is the entry's shape.
		List<String> quads = WorldObjectsTest.quadsOfTheLastDraw(drawSpawner(0, 0, -1)); // no border style
		assertEquals(1, quads.size());
		String[] size = quads.get(0).split("x");
		// The second entry's 200:60 aspect, within 1 for rounding.
		assertEquals(Integer.parseInt(size[0]), 200 * Integer.parseInt(size[1]) / 60, 1);
	}

	@Test
	public void aLineBorderOutlinesItsWidgetInTheCanvasColour() throws Exception {
		RecordingGL gl = drawSpawner(100, 50, 0);
		int[] colors = gl.drawnColors.get(gl.drawnColors.size() - 1);
		// The entry's shape, then the border's four lines in the frame's white (packColor drops
		// the lowest alpha bit).
		assertEquals(5 * 4, colors.length);
		for (int i = 4; i < colors.length; i++)
			assertEquals(0xFEFFFFFF, colors[i]);
	}
}
