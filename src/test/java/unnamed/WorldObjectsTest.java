package unnamed;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import project.zjcs3d2.StartGame;

/**
 * The world's agents hold their objects, from the README's start on a db.bin made for it: the
 * world's agent draws its shapes, spawns the agent that its SpriteEntry stands in for and draws
 * that one's shape too, and its script calls a record on a named object of db.bin's object table.
 */
@RunWith(RobolectricTestRunner.class)
public class WorldObjectsTest {

	/** An actor's box (x, y, width, height), then its tint fields (here the rect it draws) untweened. */
	static void actor(StreamUtil out, int kind, int x, int y, int width, int height) {
		out.writeByte(kind);
		// The box is written as zeros; the rect goes into the four tint fields.
		for (int v : new int[] { 0, 0, 0, 0, x, y, width, height }) {
			out.writeInt(v);
		}
		out.writeByte(0);
	}

	/** A filled, unrotated ColoredShape (kind 3) over the rect. */
	static byte[] shape(int x, int y, int width, int height) {
		StreamUtil out = new StreamUtil();
		actor(out, 3, x, y, width, height);
		out.writeInt(0xFF0000);
		out.writeByte(1);
		out.writeByte(0);
		out.writeInt(-65281);
		out.writeByte(0);
		out.writeInt(0);
		out.writeInt(0);
		out.writeInt(0); // no variables
		return out.toByteArray();
	}

	/** The (width, height) of each quad of the last draw. */
	static List<String> quadsOfTheLastDraw(RecordingGL gl) {
		float[][] draw = gl.drawnVertices.get(gl.drawnVertices.size() - 1);
		List<String> quads = new ArrayList<String>();
		// Takes vertex 2 minus vertex 0 as a quad's size, so those must be opposite corners.
		for (int i = 0; i < draw.length; i += 4) {
			quads.add(Math.round(draw[i + 2][0] - draw[i][0]) + "x" + Math.round(draw[i + 2][1] - draw[i][1]));
		}
		return quads;
	}

	@Test
	public void theWorldsAgentDrawsItsObjectsSpawnsItsEntrysAgentAndCallsOnANamedObject() throws Exception {
		GameData data = new GameData();
		data.variable(1, 16);
		data.objectNames = new String[] { "board", "entry", "kart" };
		// Record 0, called by name: its script takes the root of variable 1.
		StreamUtil record = new StreamUtil();
		record.writeShort(0);
		record.writeShort(1);
		record.writeShort(ScriptRegistry.idOf("ArithmeticAction"));
		record.writeByte(0);
		record.writeShort(1);
		data.records.add(record.toByteArray());
		// The world's agent 0: a shape and an entry for agent 1; its script calls record 0 on "kart".
		StreamUtil call = new StreamUtil();
		call.writeShort(1);
		call.writeShort(ScriptRegistry.idOf("CallCommand"));
		call.writeByte(0);
		// "kart" is objectNames[2], the name the spawned agent's shape gets.
		call.writeString("kart");
		call.writeShort(0);
		StreamUtil entry = new StreamUtil();
		actor(entry, 29, 0, 0, 0, 0);
		// 1 is the agent this entry spawns.
		entry.writeInt(1);
		entry.writeInt(0);
		entry.writeByte(0);
		entry.writeByte(0);
		entry.writeInt(0); // no variables
		data.agent(call.toByteArray(), shape(0, 0, 400, 240), entry.toByteArray());
		// Agent 1, spawned by the entry: the shape named "kart", and no script.
		data.agent(new byte[] { 0, 0 }, shape(0, 0, 200, 60));
		// Only agent 0 is in the world; agent 1 exists only through the entry.
		data.world = new short[] { 0 };

		StartGame.launch("unnamed.RecordingGL");
		data.install();
		StartGame.run(StartGame.FRAMES);

		GameResources res = GameResources.getInstance();
		AgentScript world = WorldManager.getInstance().agents[0];
		assertSame(world.children[0], res.objects[0]);
		assertSame(world.children[1], res.objects[1]);
		GameObject kart = res.agents[1].children[0];
		assertSame(kart, res.objects[2]);
		assertEquals("kart", kart.name);
		// The call bound record 0 to the named object and ran it once: 16 became 4.
		assertSame(kart, ((ActionContext) res.records.elementAt(0)).object);
		// One root of 16 gives 4; a second run would give 2.
		assertEquals(4, res.getScaled(1), 0.001F);
		// The frames draw both shapes, the entry's agent's shape inside the entry, at the same
		// scale: twice as wide and four times as high.
		List<String> quads = quadsOfTheLastDraw((RecordingGL) GameDriver.instance.gl);
		assertEquals(2, quads.size());
		String[] first = quads.get(0).split("x");
		String[] second = quads.get(1).split("x");
		// 400 / 200 = 2 and 240 / 60 = 4, within 1 for the rounding of scaled sizes.
		assertEquals(Integer.parseInt(first[0]), 2 * Integer.parseInt(second[0]), 1);
		assertEquals(Integer.parseInt(first[1]), 4 * Integer.parseInt(second[1]), 1);
	}

	@Test
	public void aFilterRunsTheRestOfItsBlockOnTheTableObjectItRefersTo() throws Exception {
		GameData data = new GameData();
		data.objectNames = new String[] { "other" };
		data.variable(1, 30);
		data.variable(2, 40);
		// Agent 0's script: on db.bin's object 0 (kind 1), move to (variable 1, variable 2).
		StreamUtil script = new StreamUtil();
		script.writeShort(2);
		script.writeShort(ScriptRegistry.idOf("CachedPatternFilter"));
		script.writeByte(1);
		script.writeInt(0);
		script.writeShort(ScriptRegistry.idOf("PositionAction"));
		script.writeShort(1);
		script.writeShort(2);
		// The empty object is db.bin's object 0, named "other", which the filter refers to.
		data.world = new short[] { data.agent(script.toByteArray(), GameData.emptyObject()) };
		StartGame.launch();
		data.install();
		StartGame.run(StartGame.FRAMES);

		GameResources res = GameResources.getInstance();
		GameObject other = res.objects[0];
		assertSame(res.agents[0].children[0], other);
		assertEquals(30, other.getX(), 0);
		assertEquals(40, other.getY(), 0);
		// After the block, the context holds no object.
		assertNull(res.agents[0].context.object);
	}
}
