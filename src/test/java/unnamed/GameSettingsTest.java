package unnamed;

import static org.junit.Assert.*;

import org.junit.Before;
import org.junit.Test;

/**
 * The race's settings block of db.bin, as GameResources.load hands it to GameSettings.loadSettings
 * when hasSettings is set, and the slot accessors the karts read through.
 */
public class GameSettingsTest {

	@Before
	public void setUp() {
		// The value and switch stores the slots index into: 40 of each.
		StreamUtil out = new StreamUtil();
		// The same layout as db.bin's header: 40 values and 40 switches, with every table and the
		// timer count empty.
		out.write(new float[40]);
		out.write(new boolean[40]);
		out.writeShort(0);
		out.writeShort(0);
		out.writeShort(0);
		out.writeShort(0);
		out.writeInt(0);
		GameResources.getInstance().readHeader(new DataReader(out.toByteArray()));
	}

	private static void writeFloat(StreamUtil out, float value) {
		// Floats are written as their raw int bits.
		out.writeInt(Float.floatToIntBits(value));
	}

	/** A settings block with one kart model, no item types, and tail slot i = 10 + i. */
	private static byte[] settings() {
		StreamUtil out = new StreamUtil();
		// This 20 sets the scale. 660 / 2 / 20 = 16.5 is the road half-width, and 1 / 20 = 0.05 is
		// invScale.
		writeFloat(out, 20f);
		writeFloat(out, 660f);
		writeFloat(out, 0f);
		writeFloat(out, 50f);
		writeFloat(out, 100f);
		out.writeInt(75);
		out.writeInt(2);
		out.writeInt(500000);
		// 25 shorts, 1 to 25.
		for (int i = 0; i < 25; i++) {
			out.writeShort(i + 1);
		}
		// One kart model: its path, type 7, a float, then 21 floats 0 to 20. The seventh of these,
		// 6, is read as backLeft.x.
		out.writeShort(1);
		out.writeString("kart/a.g3db");
		out.writeShort(7);
		writeFloat(out, 0.5f);
		for (int i = 0; i < 21; i++) {
			writeFloat(out, i);
		}
		// 1 sets singleExhaust.
		out.writeByte(1);
		// Zero item types.
		out.writeShort(0);
		// 102 tail slots. Slots 4 to 7, 24 and 25 are floats (24 is the 0.3 steer assist), and
		// every other slot i is the short 10 + i, so slot 1 gives 11 and slot 102 gives 112.
		for (int i = 1; i <= 102; i++) {
			if (i >= 4 && i <= 7 || i == 24 || i == 25) {
				writeFloat(out, i == 24 ? 0.3f : 0.25f);
			} else {
				out.writeShort(10 + i);
			}
		}
		return out.toByteArray();
	}

	@Test
	public void settingsBlockGivesTheRaceItsTuningAndKartModels() {
		GameSettings.loadSettings(new DataReader(settings()));
		// The stored road width is halved and scaled to world units.
		assertEquals(16.5f, GameSettings.roadHalfWidth, 1e-6f);
		assertEquals(0.05f, GameSettings.invScale, 1e-6f);
		assertEquals(2, GameSettings.boostLevel);
		assertEquals(0.3f, GameSettings.steerAssist, 1e-6f);
		assertEquals(0.25f, GameSettings.damping, 1e-6f);
		assertEquals(1, GameSettings.objectTypes.length);
		CarModel model = GameSettings.objectTypes[0];
		assertEquals("kart/a.g3db", model.modelPath);
		assertEquals(7, model.type);
		assertEquals(6f, model.backLeft.x, 0f);
		assertTrue(model.singleExhaust);
		assertEquals(0, GameSettings.itemTypes.length);
		// The tail follows the type tables in its own order.
		assertEquals(11, GameSettings.slotBoostSpeed);
		assertEquals(13, GameSettings.slotBoostTime);
		assertEquals(19, GameSettings.slotOffRoadSpeed);
		assertEquals(112, GameSettings.slotBJ);
	}

	@Test
	public void takeCountsAreReadOnceAndCleared() {
		GameSettings.slotPowerCount = 3;
		GameSettings.slotMineCount = 4;
		GameResources.getInstance().setSpeedValue(3, 2f);
		GameResources.getInstance().setSpeedValue(4, 5f);
		// A take reads the slot and clears it, so a second take returns 0.
		assertEquals(2, GameSettings.takePowerCount());
		assertEquals(0, GameSettings.takePowerCount());
		GameSettings.lastHitCount = 0;
		assertEquals(5, GameSettings.takeMineCount());
		assertEquals(0, GameSettings.takeMineCount());
		// A zero take leaves the last mine count as it was.
		assertEquals(5, GameSettings.lastHitCount);
	}

	@Test
	public void raceStateIsWrittenToItsSlots() {
		GameSettings.slotLap = 5;
		GameSettings.slotFinished = 6;
		GameSettings.triggeredSlot = 7;
		GameSettings.setLap((short) 2);
		GameSettings.setFinished(true);
		GameSettings.setTriggered(true);
		assertEquals(2f, GameResources.getInstance().getScaled(5), 1e-6f);
		assertTrue(GameResources.getInstance().boolA[6]);
		assertTrue(GameResources.getInstance().boolA[7]);
	}
}
