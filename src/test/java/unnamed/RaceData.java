package unnamed;

/**
 * A db.bin for the race and the kart preview, with the files they read, in their readers'
 * layouts: the settings (GameSettings.loadSettings) with two kart models, all sprites the same
 * model file (Renderer2D.load) and a body model (CarModel.loadModel, a libGDX
 * model without parts: a part needs a native mesh), a stadium track (TileMap3d.readMap) with
 * track objects on its first straight, the race sounds and one animation definition (Stage2.read).
 */
public class RaceData {
	/** The settings' first slots are 1 to 25 (slotM, slotN, ...); the tail's slot i is TAIL + i. */
	static final int TAIL = 30;
	/**
	 * Each TAIL + i slot is one that settings() writes as TAIL + i. Values 4 to 7, 24 and 25 are
	 * floats there, not slots, so no constant may use them.
	 */
	static final int SLOT_AUTO_DRIFT = TAIL + 60, SLOT_LEFT = TAIL + 22, SLOT_MODEL = TAIL + 17, SLOT_STEP = TAIL + 37;
	/**
	 * SLOT_KEYS indexes the flags, not the variables.
	 */
	static final int SLOT_KEYS = 21, SLOT_BOOST = 11, SLOT_RACE_MODE = 18, SLOT_LAPS = TAIL + 68;
	static final int SLOT_BOOST_TIME = TAIL + 3, SLOT_BOOST_SPEED = TAIL + 1, SLOT_LAUNCH = TAIL + 50;
	/** The switch that puts the player's kart on autopilot (GameSettings.getAutoPilot). */
	static final int SLOT_AUTOPILOT = TAIL + 66;
	/** The variable the race hook's targetId names: the number of the track's name in the strings. */
	static final int SLOT_TRACK = 139;
	/** The kart models' wheel offsets: the back right wheel of each. */
	static final float[][] BACK_RIGHT = { { 14, 4, 18 }, { 20, 6, 24 } };
	/** The stadium: a straight of 3000 north from the origin, a half circle of radius 1000, and back. */
	static final float STRAIGHT = 3000, RADIUS = 1000;

	static void writeFloat(StreamUtil out, float value) {
		// Written as the float's raw int bits.
		out.writeInt(Float.floatToIntBits(value));
	}

	/** The game data: two kart models, kart 1 chosen; the world starts the agent made of objects. */
	static GameData game(byte[]... objects) {
		GameData data = new GameData();
		// SLOT_TRACK, 139, is the highest slot used, so a higher slot needs a larger array.
		data.variables = new float[140];
		// Switch 649 (the track's loading bar) is read when a track loads.
		data.flags = new boolean[700];
		data.flags[SLOT_KEYS] = true;
		data.variable(SLOT_MODEL, 1);
		data.variable(SLOT_STEP, 0.25f);
		data.variable(SLOT_RACE_MODE, 3);
		data.variable(SLOT_LAPS, 3);
		data.variable(SLOT_BOOST_TIME, 100);
		data.variable(SLOT_BOOST_SPEED, 20);
		data.variable(SLOT_LAUNCH, 50);
		data.variable(SLOT_TRACK, 0);
		// The eye at (0, 80, 290) looking at the model at the origin.
		data.variable(TAIL + 31, 80);
		data.variable(TAIL + 32, 290);
		// The chase camera looks 10 m ahead of the kart and 1 m up (GameSettings.cameraOffsetX, Y, Z).
		data.variable(TAIL + 39, 20);
		data.variable(TAIL + 40, -200);
		data.strings = new String[] { "stadium" };
		// All seven race sounds share one file.
		data.sounds = new String[7];
		java.util.Arrays.fill(data.sounds, "/sound/placeholder.wav");
		data.spriteNames = new String[140];
		data.imagePaths = new String[140];
		// All 140 sprites use the same model and image.
		java.util.Arrays.fill(data.spriteNames, "kart.mdl");
		java.util.Arrays.fill(data.imagePaths, "kart");
		data.settings = settings();
		StreamUtil defs = new StreamUtil();
		// One tile definition, holding 0.5.
		defs.writeShort(1);
		writeFloat(defs, 0.5f);
		data.tileDefs = defs.toByteArray();
		data.world = new short[] { data.agent(new byte[] { 0, 0 }, objects) };
		return data;
	}

	/**
	 * Lays the data and the files the karts and the track are read from over the game's assets;
	 * the track holds the track objects given as { objectId, x, z }, or else a crate (track object
	 * 2) on the player's line 400 ahead of the start. An object given as { objectId, x, z, 1 } is
	 * scenery in its cell instead, one given as { objectId, x, z, 2 } one of the extra objects.
	 */
	static void install(GameData data, float[]... objects) throws Exception {
		data.install("kart.mdl", quad(), "assets/kart.g3dm",
				"{\"version\":[0,1],\"id\":\"kart\",\"meshes\":[],\"materials\":[],\"nodes\":[],\"animations\":[]}".getBytes(),
				"stadium.map3d", track(objects.length > 0 ? objects : new float[][] { { 2, 110, 460 } }));
	}

	static byte[] settings() {
		StreamUtil out = new StreamUtil();
		// Scale 20, a road 660 wide (33 m), and the limits, quality, boost level and time limit.
		float[] head = { 20, 660, 0, 50, 100 };
		for (float f : head) {
			writeFloat(out, f);
		}
		out.writeInt(75);
		out.writeInt(1);
		out.writeInt(500000);
		// The first 25 slots are numbered 1 to 25, matching the slot constants below TAIL.
		for (int i = 1; i <= 25; i++) {
			out.writeShort(i);
		}
		out.writeShort(2);
		for (int k = 0; k < 2; k++) {
			out.writeString("kart.g3db");
			out.writeShort(0);
			writeFloat(out, 0.75f);
			float[] b = BACK_RIGHT[k];
			// Each kart's four wheels mirror its back-right offset across x and z. Kart 0 gives
			// (-14, 4, -18), (14, 4, -18), (-14, 4, 18) and (14, 4, 18); three more points follow.
			float[] wheels = { -b[0], b[1], -b[2], b[0], b[1], -b[2], -b[0], b[1], b[2], b[0], b[1], b[2], 0, 0, 0, -12, 13, 30, 12, 13, 30 };
			for (float f : wheels) {
				writeFloat(out, f);
			}
			out.writeByte(0);
		}
		// One item type, which has no values.
		out.writeShort(1);
		for (int i = 1; i <= 102; i++) {
			// Values 4 to 7 and 24 are floats written as 0, and 25 is 0.8. Every other value i
			// names variable TAIL + i.
			if (i >= 4 && i <= 7 || i == 24) {
				writeFloat(out, 0);
			} else if (i == 25) {
				writeFloat(out, 0.8f);
			} else {
				out.writeShort(TAIL + i);
			}
		}
		return out.toByteArray();
	}

	/** A model file of one 10 x 10 quad, white, of 0.5 s. */
	static byte[] quad() {
		StreamUtil out = new StreamUtil();
		// All 32 bits set, taken as float bits: the packed white colour.
		float white = Float.intBitsToFloat(-1);
		// Four corners of six floats each: x, y, z, the colour, then two values from 0 to 1.
		out.write(new float[] { -5, -5, 0, white, 0, 0, 5, -5, 0, white, 1, 0, 5, 5, 0, white, 1, 1, -5, 5, 0, white, 0, 1 });
		writeFloat(out, 0.5f);
		return out.toByteArray();
	}

	/**
	 * The stadium's centre line, closed and one point past the start (as the track's lap runs):
	 * north along x = 0, round a half circle to x = -2000, south, and round back.
	 */
	static float[] stadium() {
		// 24 segments per half circle. The 2 * (n + 1) arc points, plus the start and the point
		// past it, make 2n + 4 = 52 points.
		int n = 24;
		float[] v = new float[(2 * n + 4) * 3];
		// Point 0 stays at the origin, the start. The arcs fill from point 1.
		int p = 3;
		for (int half = 0; half < 2; half++) {
			for (int i = 0; i <= n; i++) {
				double a = Math.PI * i / n;
				float sign = half == 0 ? 1 : -1;
				// The first half runs from (0, 3000) to (-2000, 3000) across the north. The second
				// runs from (-2000, 0) to (0, 0), below the origin.
				v[p++] = (float) (-RADIUS + sign * RADIUS * Math.cos(a));
				// The height stays 0.
				p++;
				v[p++] = (float) (half == 0 ? STRAIGHT + RADIUS * Math.sin(a) : -RADIUS * Math.sin(a));
			}
		}
		// The last point, (0, 0, 3000), repeats the first arc point, one past the start.
		v[p + 2] = STRAIGHT;
		return v;
	}

	/**
	 * The track's map: 12000 square in cells of 250 (the origin at its centre); the objects (track
	 * objects of model 0), each { objectId, x, z } and a fourth value for its list (as install
	 * takes them) in its cell, the static objects or the extra objects; the stadium; nothing else.
	 */
	static byte[] track(float[][] objects) {
		StreamUtil out = new StreamUtil();
		// 12000 over cells of 250 gives the 48 x 48 grid below.
		out.writeInt(12000);
		out.writeInt(12000);
		out.writeShort(250);
		out.writeShort(48);
		out.writeShort(48);
		for (int i = 0; i < 48 * 48; i++) {
			objects(out, objects, 1, i);
		}
		// The order is each cell's list row by row, then list 0, then the centre line (one object
		// of kind 41), then list 2.
		objects(out, objects, 0, -1);
		out.writeShort(1);
		out.writeByte(41);
		out.write(stadium());
		out.writeInt(0); // no variables
		objects(out, objects, 2, -1);
		out.writeByte(0);
		out.writeByte(-1);
		out.writeByte(0);
		out.writeBytes(new byte[0]);
		return out.toByteArray();
	}

	/**
	 * The count, then each of the objects in list (0 static, 1 in a cell, 2 extra); for list 1 those
	 * in the cell numbered cell, row by row.
	 */
	static void objects(StreamUtil out, float[][] objects, int list, int cell) {
		java.util.List<float[]> in = new java.util.ArrayList<float[]>();
		for (float[] o : objects) {
			// Row (z + 6000) / 250 and column (x + 6000) / 250, both truncated. The default crate
			// at (110, 460) lands in row 25, column 24, cell 1224.
			int at = (int) (o[2] + 6000) / 250 * 48 + (int) (o[1] + 6000) / 250;
			// An object without a fourth value belongs to list 0.
			if ((o.length > 3 ? o[3] : 0) == list && (list != 1 || at == cell)) {
				in.add(o);
			}
		}
		out.writeShort(in.size());
		for (float[] o : in) {
			out.writeByte(40);
			out.writeShort(0);
			out.writeByte((int) o[0]);
			writeFloat(out, o[1]);
			writeFloat(out, 0);
			writeFloat(out, o[2]);
			out.writeInt(0); // no variables
		}
	}

	/**
	 * A widget (SpriteNode, kind 33) over the whole 800 x 480 world, watching the touch in the
	 * rectangle (x, y, w, h): in mode 1 a touch going down in it runs child (a script block), and
	 * while it is touched switch index is on. stateSlot names its handler (-1 for none).
	 */
	static byte[] widget(int x, int y, int w, int h, int mode, int index, int targetId, byte[] child, int stateSlot) {
		StreamUtil out = new StreamUtil();
		out.writeByte(33);
		// First the world rectangle 0, 0, 800, 480, then the watched rectangle.
		for (int v : new int[] { 0, 0, 800, 480, x, y, w, h }) {
			out.writeInt(v);
		}
		out.writeByte(0);
		out.writeByte(mode);
		out.writeShort(index);
		out.writeShort(0);
		out.writeShort(targetId);
		// A flag, then the child's block only when a child is present.
		out.writeByte(child == null ? 0 : 1);
		if (child != null) {
			out.writeShort(0);
			GameData.raw(out, child);
		}
		out.writeShort(stateSlot);
		out.writeInt(0); // no variables
		return out.toByteArray();
	}

	/** The race's hook (state slot 0): its targetId names the track's variable. */
	static byte[] raceHook() {
		return widget(0, 0, 0, 0, 0, 101, SLOT_TRACK, null, 0);
	}

	/** A script block of one action: SetValueAction sets variable slot to value. */
	static byte[] setVariable(int slot, int value) {
		StreamUtil out = new StreamUtil();
		out.writeShort(1);
		out.writeShort(ScriptRegistry.idOf("SetValueAction"));
		out.writeByte(4);
		out.writeInt(slot);
		out.writeByte(0);
		out.writeInt(value);
		return out.toByteArray();
	}
}
