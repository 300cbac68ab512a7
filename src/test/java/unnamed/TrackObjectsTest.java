package unnamed;

import static org.junit.Assert.*;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The race's track objects on a small straight track: a missile the player fires, an item box an
 * AI kart picks up, a crate and a spike trap that the player hits and that come back, and a boost
 * pad that is used up. The missile is stepped from the track's active list (clearActive); the other
 * objects are read from the track's map, bound by the race and stepped by it (GameScreen.update).
 */
public class TrackObjectsTest {
	/**
	 * The settings slots these objects and the player's kart (lap, speed, rank) use, each given its
	 * own store entry (1, 2, ...).
	 */
	static final String[] SLOTS = { "slotA", "slotV", "slotAV", "slotAm", "slotK", "slotAo", "launchSpeedPercentId",
			"firstEffectValue", "secondEffectValue", "firstEffectFlag", "secondEffectFlag", "triggeredSlot", "slotD",
			"slotF", "slotG" };

	/** A straight track north along x = 0, 2000 long (and one point past). */
	static final float[] TRACK = { 0, 0, 0, 0, 0, 1000, 0, 0, 2000, 0, 0, 3000 };

	short[] saved = new short[SLOTS.length];
	GameResources res;
	TileMap3d map;
	GameScreen race;
	Unit player;
	Unit ai;

	@Before
	public void setUp() throws Exception {
		for (int i = 0; i < SLOTS.length; i++) {
			Field f = GameSettings.class.getField(SLOTS[i]);
			saved[i] = f.getShort(null);
			f.setShort(null, (short) (i + 1));
		}
		StreamUtil out = new StreamUtil();
		out.write(new float[SLOTS.length + 1]);
		out.write(new boolean[SLOTS.length + 1]);
		out.writeShort(0);
		out.writeShort(0);
		out.writeShort(0);
		out.writeShort(0);
		out.writeInt(0);
		res = GameResources.getInstance();
		res.readHeader(new DataReader(out.toByteArray()));
		// Every sprite is one textured model; every sound counts its plays.
		Renderer2D sprite = new Renderer2D((byte) 1);
		Texture texture = new Texture();
		texture.format = 2;
		sprite.setTexture(texture);
		res.sounds = new Renderer2D[] { sprite };
		res.cachedObjects = new AudioResource[6];
		for (int i = 0; i < 6; i++) {
			res.cachedObjects[i] = new KartRaceTest.Sound();
		}

		// A straight track north along x = 0, 2000 long; the track wakes its race.
		FloatDataNode node = new FloatDataNode();
		node.values = TRACK;
		map = new TileMap3d("track");
		TileMap3d.current = map;
		map.fixedObjects = new FloatDataNode[] { node };
		map.setEffectMode(TileMap3d.EFFECT_MODE_WAKE);
		race = GameScreen.instance;
		race.reset();
		CarModel model = new CarModel();
		// 20 wide and 40 long, at the model's scale of 0.75.
		model.bounds.min.set(-10f, 0f, -20f);
		model.bounds.max.set(10f, 10f, 20f);
		player = new Unit(model);
		player.path = race.trackPath;
		ai = new Unit(model);
		ai.isAi = true;
		race.cars = new Unit[] { player, ai };
		race.playerCar = player;
	}

	@After
	public void tearDown() throws Exception {
		for (int i = 0; i < SLOTS.length; i++) {
			GameSettings.class.getField(SLOTS[i]).setShort(null, saved[i]);
		}
		TileMap3d.current = null;
		GameScreen.instance = null;
	}

	/**
	 * Reads the track's map as TileMap3d.loadScene reads it: 8000 square in 8 by 8 cells of 1000,
	 * all empty; one static object, a track object (model 0, behaviour objectId) at x, 400 along the
	 * track; the track; nothing else. The map wakes a new race, which binds the object (reset).
	 */
	Actor2 readTrackObject(int objectId, float x) {
		StreamUtil out = new StreamUtil();
		out.writeInt(8000);
		out.writeInt(8000);
		out.writeShort(1000);
		out.writeShort(8);
		out.writeShort(8);
		for (int i = 0; i < 64; i++) {
			out.writeShort(0);
		}
		out.writeShort(1);
		out.writeByte(40);
		out.writeShort(0);
		out.writeByte(objectId);
		out.writeInt(Float.floatToIntBits(x));
		out.writeInt(0);
		out.writeInt(Float.floatToIntBits(400f));
		out.writeShort(1);
		out.writeByte(41);
		out.write(TRACK);
		out.writeShort(0);
		out.writeByte(0);
		out.writeByte(-1);
		out.writeByte(0);
		out.writeBytes(new byte[0]);
		map.readMap(new DataReader(out.toByteArray()));
		race = GameScreen.instance;
		race.reset();
		race.playerCar = player;
		return (Actor2) map.staticObjects[0];
	}

	@Test
	public void aMissileTravelsThePathAndHitsTheKartAhead() {
		player.lapProgress = 100f;
		ai.lapProgress = 600f;
		ai.speed = 20f;
		// The player has one missile to fire: the next input update fires it.
		res.setSpeedValue(GameSettings.slotA, 1f);
		player.updateInput();
		assertEquals(0f, res.getScaled(GameSettings.slotA), 0f);
		Entity missile = (Entity) map.activeObjects[1];
		assertSame(player, missile.target);
		// 3 * scale a step from 100: the seventh step leaves it at 520, still 80 short.
		for (int i = 0; i < 7; i++) {
			map.clearActive();
		}
		assertEquals(520f, missile.x, 1e-3f);
		assertEquals(520f, missile.position.z, 1e-3f);
		assertEquals(20f, ai.speed, 0f);
		map.clearActive();
		// Within 3 * scale of the kart: it is slowed and the missile is gone, an explosion in its place.
		assertEquals(8.6f, ai.speed, 1e-4f);
		assertEquals(1, ((KartRaceTest.Sound) res.cachedObjects[0]).plays);
		assertEquals(1, map.activeCount);
		assertTrue(map.activeObjects[0] instanceof TargetFollower);
	}

	@Test
	public void anAiKartPicksUpAnItemBoxForABoost() {
		Actor2 box = readTrackObject(5, 0f);
		HuntingBehavior pickup = (HuntingBehavior) box.effect;
		assertEquals(400f, pickup.spawnHeight, 1e-3f);
		race.cars = new Unit[] { player, ai };
		// Either boost is 40 scaled by 0.025.
		res.setSpeedValue(GameSettings.firstEffectValue, 40f);
		res.setSpeedValue(GameSettings.secondEffectValue, 40f);
		// The player passing over it takes nothing: item boxes are for the AI.
		player.attachToTrack(race.trackPath, 400f, 0f);
		ai.attachToTrack(race.trackPath, 300f, 0f);
		race.update(1 / 30f);
		assertEquals(2, map.activeCount);
		ai.attachToTrack(race.trackPath, 390f, 0f);
		race.update(1 / 30f);
		assertEquals(1f, ai.boostTime, 1e-5f);
		assertEquals(0f, player.boostTime, 0f);
		assertTrue(res.boolA[GameSettings.triggeredSlot]);
		assertTrue(res.boolA[GameSettings.firstEffectFlag] || res.boolA[GameSettings.secondEffectFlag]);
		// The box and its marker leave the track; a one-shot effect follows the kart.
		assertEquals(1, map.activeCount);
		assertTrue(map.activeObjects[0] instanceof TargetFollower);
	}

	@Test
	public void aCrateReadFromTheMapSlowsThePlayerThenComesBack() {
		Actor2 crate = readTrackObject(2, 0f);
		FlyController trap = (FlyController) crate.effect;
		assertSame(trap, race.sparks.get(0));
		assertSame(crate, map.activeObjects[0]);
		res.setSpeedValue(GameSettings.launchSpeedPercentId, 50f);
		player.lapProgress = 395f;
		player.speed = 30f;
		race.update(1 / 30f);
		// Hit: the player keeps half its speed and the crate flies off with the rest.
		assertEquals(15f, player.speed, 1e-4f);
		assertTrue(trap.launched);
		assertEquals(1f, res.getScaled(GameSettings.slotAV), 1e-4f);
		player.lapProgress = 0f;
		// The flight loses 10% a tick: from 30 it is over on the 33rd tick.
		for (int i = 1; i < 33; i++) {
			race.update(1 / 30f);
		}
		assertTrue(crate.hasFlag(4));
		assertTrue(crate.position.y > 0f);
		// Then it stays down for 800 more ticks, and is back on the 801st.
		for (int i = 0; i < 800; i++) {
			race.update(1 / 30f);
		}
		assertTrue(trap.launched);
		race.update(1 / 30f);
		assertFalse(trap.launched);
		player.lapProgress = 395f;
		race.update(1 / 30f);
		assertEquals(7.5f, player.speed, 1e-4f);
	}

	@Test
	public void aSpikeTrapCountsAHitThenRearms() {
		Actor2 spikes = readTrackObject(9, 0f);
		SpikeTrap trap = (SpikeTrap) spikes.effect;
		TimedNotice marker = (TimedNotice) map.activeObjects[1];
		player.lapProgress = 401f;
		race.update(1 / 30f);
		assertEquals(1f, res.getScaled(GameSettings.slotK), 1e-4f);
		assertTrue(spikes.hasFlag(4));
		assertNull(marker.stage);
		// 800 ticks down, rearmed with a new marker 30 above the track on the 801st.
		for (int i = 0; i < 800; i++) {
			race.update(1 / 30f);
		}
		assertTrue(spikes.hasFlag(4));
		race.update(1 / 30f);
		assertFalse(spikes.hasFlag(4));
		assertNotSame(marker, trap.sprite);
		assertEquals(30f, trap.sprite.position.y, 1e-4f);
		race.update(1 / 30f);
		assertEquals(2f, res.getScaled(GameSettings.slotK), 1e-4f);
	}

	@Test
	public void aBoostPadBoostsTheKartAndIsUsedUp() {
		Actor2 pad = readTrackObject(11, 10f);
		TurretController boost = (TurretController) pad.effect;
		assertEquals(-10f, boost.targetX, 1e-3f);
		TimedNotice marker = (TimedNotice) map.activeObjects[1];
		assertEquals(30f, marker.position.y, 1e-4f);
		race.cars = new Unit[] { ai };
		res.setSpeedValue(GameSettings.slotV, 2.5f);
		// 1.5 * scale across is the pad's width: 40 units aside is past it.
		ai.attachToTrack(race.trackPath, 400f, 30f);
		race.update(1 / 30f);
		assertEquals(0f, ai.boostTimer, 0f);
		ai.attachToTrack(race.trackPath, 400f, -5f);
		race.update(1 / 30f);
		assertEquals(1f, ai.boostTimer, 0f);
		assertEquals(2.5f, ai.boostLeft, 1e-4f);
		assertEquals(0, map.activeCount);
		assertNull(marker.stage);
	}
}
