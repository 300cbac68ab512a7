package unnamed;

import java.util.ArrayList;
import java.util.List;

import project.zjcs3d2.StartGame;

/**
 * A db.bin and a world.bin written in their readers' own layout (GameResources.load,
 * WorldState.loadFrom and WorldManager.loadWorldData), for the README's start: install lays them
 * over the shipped assets of a launched game, whose frames then load them. Each section a test
 * leaves alone is written empty.
 */
public class GameData {
	/** The game variables (GameResources.getScaled and setSpeedValue), as stored: 800 per unit. */
	public float[] variables = new float[16];
	public boolean[] flags = new boolean[16];
	/** The object table's slot names (GameResources.objects): db.bin's objects take the slots in the order read. */
	public String[] objectNames = {};
	public String[] imageNames = {}, strings = {}, animNames = {}, effectNames = {}, sounds = {};
	public String[] spriteNames = {}, imagePaths = {};
	/** Shared script records (GameResources.records), each as ActionContext.read reads it. */
	public final List<byte[]> records = new ArrayList<byte[]>();
	/** The agents, each as AgentScript.read reads it. */
	public final List<byte[]> agents = new ArrayList<byte[]>();
	/** The physics scene templates (GameResources.boxes), each as SceneTemplate.read reads it. */
	public final List<byte[]> boxes = new ArrayList<byte[]>();
	/** The object tables (dataE): each entry an object's bytes as GameObject.create reads them, or null. */
	public byte[][][] objectTables = {};
	/** GameSettings.loadSettings' stream, or null for none. */
	public byte[] settings;
	/** The tile definitions (GameResources.tileDefs): a short count, then each as Stage2.read reads it. */
	public byte[] tileDefs = { 0, 0 };
	/** World size and timing (WorldState), and the agents the world starts. */
	public int width = 800, height = 480, tick = 33;
	public short[] world = {};
	public float gravityX, gravityY;

	public void variable(int index, float value) {
		variables[index] = 800 * value;
	}

	/**
	 * Adds an agent: a record with no local flags running the script block (a short count, then
	 * each action as ScriptRegistry reads it), then its group over the world's area holding the
	 * objects (each as GameObject.create reads it). Returns the agent's id.
	 */
	public short agent(byte[] script, byte[]... objects) {
		StreamUtil out = new StreamUtil();
		out.writeShort(0);
		raw(out, script);
		out.writeInt(0);
		out.writeInt(0);
		out.writeInt(width);
		out.writeInt(height);
		out.writeShort(objects.length);
		for (byte[] object : objects) {
			raw(out, object);
		}
		agents.add(out.toByteArray());
		return (short) (agents.size() - 1);
	}

	public byte[] db() {
		StreamUtil out = new StreamUtil();
		out.write(variables);
		out.write(flags);
		out.writeShort(0);
		out.writeShort(0);
		out.writeShort(0);
		out.writeShort(0);
		out.writeInt(0);
		strings(out, objectNames);
		for (String[] names : new String[][] { imageNames, strings, animNames, effectNames, sounds }) {
			strings(out, names);
		}
		out.writeShort(0);
		strings(out, spriteNames);
		strings(out, imagePaths);
		out.writeShort(records.size());
		for (byte[] record : records) {
			raw(out, record);
		}
		out.writeInt(boxes.size());
		for (byte[] box : boxes) {
			raw(out, box);
		}
		out.writeInt(agents.size());
		for (byte[] agent : agents) {
			raw(out, agent);
		}
		for (int i = 0; i < 5; i++) {
			out.writeShort(0);
		}
		out.writeShort(objectTables.length);
		for (byte[][] table : objectTables) {
			out.writeShort(table.length);
			for (byte[] entry : table) {
				out.writeByte(entry == null ? 0 : 1);
				if (entry != null) {
					raw(out, entry);
				}
			}
		}
		for (int i = 0; i < 5; i++) {
			out.writeShort(0);
		}
		out.writeByte(settings == null ? 0 : 1);
		if (settings != null) {
			raw(out, settings);
		}
		raw(out, tileDefs);
		return out.toByteArray();
	}

	public byte[] worldBin() {
		StreamUtil out = new StreamUtil();
		out.writeInt(width);
		out.writeInt(height);
		out.writeInt(tick);
		out.writeInt(tick);
		out.writeShort(world.length);
		for (short id : world) {
			out.writeShort(id);
		}
		out.writeInt(Float.floatToIntBits(gravityX));
		out.writeInt(Float.floatToIntBits(gravityY));
		return out.toByteArray();
	}

	/** Lays db.bin and world.bin (and any further name, bytes pairs) over the launched game's assets. */
	public void install(Object... more) throws Exception {
		Object[] files = new Object[4 + more.length];
		files[0] = "db.bin";
		files[1] = db();
		files[2] = "world.bin";
		files[3] = worldBin();
		System.arraycopy(more, 0, files, 4, more.length);
		StartGame.assets(files);
	}

	static void strings(StreamUtil out, String[] names) {
		out.writeShort(names.length);
		for (String name : names) {
			out.writeString(name);
		}
	}

	static void raw(StreamUtil out, byte[] bytes) {
		for (byte b : bytes) {
			out.writeByte(b);
		}
	}
}
