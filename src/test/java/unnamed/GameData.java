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
	/** The int and bool tables (GameResources.intProps, boolProps), the first tables' defaults, and the timer count. */
	public int[][] intTables = {};
	public boolean[][] boolTables = {};
	public int[] intDefaults = {};
	public boolean[] boolDefaults = {};
	public int timers;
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
	/** The asset sets (GameResources.scripts) and the tables of shorts (dataA, dataB, dataD), each a row of shorts or null. */
	public short[][] scripts = {}, dataA = {}, dataB = {}, dataD = {};
	/** The tables of points (dataC); an entry may be null. */
	public Point[][] dataC = {};
	/** The tile sets (GameResources.frameSets), each as FrameSet.read reads it. */
	public final List<byte[]> frameSets = new ArrayList<byte[]>();
	/** The value lists (GameResources.valueLists), each as TypedValueArray.read reads it. */
	public final List<byte[]> frames = new ArrayList<byte[]>();
	/** The object tables (dataE): each entry an object's bytes as GameObject.create reads them, or null. */
	public byte[][][] objectTables = {};
	/** GameSettings.loadSettings' stream, or null for none. */
	public byte[] settings;
	/** The animation definitions (GameResources.animDefs): a short count, then each as Stage2.read reads it. */
	public byte[] tileDefs = { 0, 0 };
	/** World size and timing (WorldState), and the agents the world starts. */
	public int width = 800, height = 480, tick = 33;
	public short[] world = {};
	public float gravityX, gravityY;
	/** The running scene's script variables, as TypedValueArray.read reads them. */
	public byte[] sceneVariables = variables();

	public void variable(int index, float value) {
		// Stored at 800 per unit, so variable(1, 200) stores 160000.
		variables[index] = 800 * value;
	}

	/**
	 * Adds an agent: a record with no local flags running the script block (a short count, then
	 * each action as ScriptRegistry reads it), then its group over the world's area holding the
	 * objects (each as GameObject.create reads it). Returns the agent's id.
	 */
	public short agent(byte[] script, byte[]... objects) {
		return agent(0, script, objects);
	}

	/** Adds an agent as agent(script, objects) does, its record with that many local flags, all off. */
	public short agent(int localFlags, byte[] script, byte[]... objects) {
		StreamUtil out = new StreamUtil();
		out.write(new boolean[localFlags]);
		raw(out, script);
		// The group covers 0, 0 to width, height as they are at this call, so set the size before
		// adding agents.
		out.writeInt(0);
		out.writeInt(0);
		out.writeInt(width);
		out.writeInt(height);
		out.writeShort(objects.length);
		for (byte[] object : objects) {
			raw(out, object);
		}
		agents.add(out.toByteArray());
		// An agent's id is its index in agents, which db() writes in the same order.
		return (short) (agents.size() - 1);
	}

	/**
	 * Every section is written in the order GameResources.load reads it. A section written out of
	 * place shifts everything after it.
	 */
	public byte[] db() {
		StreamUtil out = new StreamUtil();
		out.write(variables);
		out.write(flags);
		out.writeShort(intTables.length);
		for (int[] table : intTables) {
			out.writeShort(table.length);
			for (int value : table) {
				out.writeInt(value);
			}
		}
		out.writeShort(boolTables.length);
		for (boolean[] table : boolTables) {
			out.write(table);
		}
		out.writeShort(intDefaults.length);
		for (int value : intDefaults) {
			out.writeInt(value);
		}
		out.write(boolDefaults);
		out.writeInt(timers);
		strings(out, objectNames);
		// These five name lists keep this fixed order.
		for (String[] names : new String[][] { imageNames, strings, animNames, effectNames, sounds }) {
			strings(out, names);
		}
		list(out, frameSets);
		strings(out, spriteNames);
		strings(out, imagePaths);
		list(out, records);
		out.writeInt(boxes.size());
		for (byte[] box : boxes) {
			raw(out, box);
		}
		out.writeInt(agents.size());
		for (byte[] agent : agents) {
			raw(out, agent);
		}
		for (short[][] tables : new short[][][] { scripts, dataA, dataB }) {
			shorts(out, tables);
		}
		out.writeShort(dataC.length);
		for (Point[] table : dataC) {
			out.writeShort(table.length);
			for (Point p : table) {
				// A presence byte for each entry, with coordinates only when it is not null.
				out.writeByte(p == null ? 0 : 1);
				if (p != null) {
					out.writeShort(p.x);
					out.writeShort(p.y);
				}
			}
		}
		shorts(out, dataD);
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
		list(out, frames);
		// Four sections this class never fills, each written as an empty count.
		for (int i = 0; i < 4; i++) {
			out.writeShort(0);
		}
		// A presence byte; the settings stream follows only when it is set.
		out.writeByte(settings == null ? 0 : 1);
		if (settings != null) {
			raw(out, settings);
		}
		// Written raw, so tileDefs must carry its own count; the default is a zero count.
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
		// The gravity values go out as raw float bits.
		out.writeInt(Float.floatToIntBits(gravityX));
		out.writeInt(Float.floatToIntBits(gravityY));
		raw(out, sceneVariables);
		return out.toByteArray();
	}

	/**
	 * Starts the game on this data, its world's one agent running the script (a count, then its
	 * actions), and lets the first two frames load it.
	 */
	public GameResources start(StreamUtil script) throws Exception {
		// The agent must be added before install, because db() writes the agents list as it
		// stands.
		world = new short[] { agent(script.toByteArray()) };
		StartGame.launch();
		// Installing after launch lays these files over the shipped assets.
		install();
		StartGame.run(2);
		return GameResources.getInstance();
	}

	/** Lays db.bin and world.bin (and any further name, bytes pairs) over the launched game's assets. */
	public void install(Object... more) throws Exception {
		// db.bin and world.bin always take the first four slots, and any extra name, bytes pairs
		// follow them.
		Object[] files = new Object[4 + more.length];
		files[0] = "db.bin";
		files[1] = db();
		files[2] = "world.bin";
		files[3] = worldBin();
		System.arraycopy(more, 0, files, 4, more.length);
		StartGame.assets(files);
	}

	/**
	 * Script variables as TypedValueArray.read reads them (a version, a count, then each type and
	 * value): an Integer is an int (type 1), a Point a point (type 5). An object's bytes end with
	 * such a table, and variables() is an empty one.
	 */
	public static byte[] variables(Object... values) {
		StreamUtil out = new StreamUtil();
		// Version 0.
		out.writeShort(0);
		out.writeShort(values.length);
		for (Object value : values) {
			if (value instanceof Point) {
				out.writeByte(5);
				out.writeShort(((Point) value).x);
				out.writeShort(((Point) value).y);
			} else {
				out.writeByte(1);
				// Anything that is not a Point is cast to Integer, so another type throws
				// ClassCastException and null throws NullPointerException.
				out.writeInt((Integer) value);
			}
		}
		return out.toByteArray();
	}

	/** An empty object (kind 18) with these script variables, as GameObject.create reads it. */
	public static byte[] emptyObject(Object... variables) {
		StreamUtil out = new StreamUtil();
		out.writeByte(18);
		raw(out, variables(variables));
		return out.toByteArray();
	}

	static void strings(StreamUtil out, String[] names) {
		out.writeShort(names.length);
		for (String name : names) {
			out.writeString(name);
		}
	}

	/** A short count, then each row as a short count (-1 for a null row) and its shorts. */
	static void shorts(StreamUtil out, short[][] rows) {
		out.writeShort(rows.length);
		for (short[] row : rows) {
			// -1 marks a null row, and no shorts follow it.
			out.writeShort(row == null ? -1 : row.length);
			if (row == null) {
				continue;
			}
			for (short value : row) {
				out.writeShort(value);
			}
		}
	}

	static void list(StreamUtil out, List<byte[]> items) {
		out.writeShort(items.size());
		for (byte[] item : items) {
			raw(out, item);
		}
	}

	static void raw(StreamUtil out, byte[] bytes) {
		for (byte b : bytes) {
			out.writeByte(b);
		}
	}
}
