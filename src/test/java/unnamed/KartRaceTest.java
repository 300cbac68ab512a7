package unnamed;

import static org.junit.Assert.*;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The race on a small track: the track wakes its race (TileMap3d.setEffectMode makes the
 * GameScreen), the race steps the karts (Unit) along the track's path, and the world's ticks and
 * frames reach the race through a world object's state slot handler (SpriteNode,
 * ActionDispatcher, PrimaryEventHandler).
 */
public class KartRaceTest {
	/** A ring of radius 6000 (300 m) around (0, 10, 0) in 48 points, closed and one point past the start. */
	static FloatDataNode ring() {
		int n = 48;
		float[] v = new float[(n + 2) * 3];
		for (int i = 0; i <= n + 1; i++) {
			double a = 2 * Math.PI * i / n;
			v[i * 3] = (float) (6000 * Math.sin(a));
			v[i * 3 + 1] = 10;
			v[i * 3 + 2] = (float) (-6000 * Math.cos(a));
		}
		FloatDataNode node = new FloatDataNode();
		node.values = v;
		return node;
	}

	/** Records the race sounds' calls. */
	static class Sound extends SoundEffect {
		int plays;
		public void play() { plays++; }
		public void play(float volume, float rate) {}
		public void stop() {}
		public void setVolume(float volume) {}
		public void loop(float volume) {}
		public void setPitch(float pitch) {}
	}

	Map<Field, Object> saved = new HashMap<Field, Object>();
	float roadHalfWidth = GameSettings.roadHalfWidth;
	TileMap3d track;
	GameScreen race;
	CarModel model;

	@Before
	public void setUp() throws Exception {
		// Every settings slot its own store entry, so the flags and values don't share one.
		short slot = 1;
		for (Field f : GameSettings.class.getFields()) {
			if (Modifier.isStatic(f.getModifiers()) && f.getType() == short.class && f.getName().startsWith("slot")) {
				saved.put(f, f.get(null));
				f.setShort(null, slot++);
			}
		}
		// A road 33 m wide.
		GameSettings.roadHalfWidth = 16.5f;
		// The store also holds the track's loading-bar switch (649).
		StreamUtil out = new StreamUtil();
		out.write(new float[700]);
		out.write(new boolean[700]);
		out.writeShort(0);
		out.writeShort(0);
		out.writeShort(0);
		out.writeShort(0);
		out.writeInt(0);
		GameResources res = GameResources.getInstance();
		res.readHeader(new DataReader(out.toByteArray()));
		// One sprite for the karts' bodies, wheels, shadows and decals, with an empty mesh, and the
		// sound of scraping the road's edge.
		Renderer2D sprite = new Renderer2D((byte) 1, new EntityState((byte) 0) {
			public void update() {}
			public void setState(int state) {}
			public void bindAttribute(StateHost host) {}
			public int getVertexCount() { return 0; }
			public void unbindAttribute(StateHost host) {}
			public void reset() {}
		}, null);
		Texture texture = new Texture();
		texture.format = 2;
		sprite.setTexture(texture);
		res.sounds = new Renderer2D[] { sprite };
		res.cachedObjects = new AudioResource[8];
		res.cachedObjects[3] = new Sound();
		res.cachedObjects[4] = new Sound();
		res.cachedObjects[6] = new Sound();
		// Laps decide the race (mode 1), three of them.
		res.setSpeedValue(GameSettings.slotE, 1);
		res.setSpeedValue(GameSettings.slotBa, 3);

		track = new TileMap3d("ring");
		TileMap3d.current = track;
		track.setEffectMode(TileMap3d.EFFECT_MODE_WAKE);
		race = GameScreen.instance;
		track.fixedObjects = new FloatDataNode[] { ring() };
		race.reset();
		model = new CarModel();
		model.modelFile = sprite;
		model.wheelModel = sprite;
		model.bounds.set(new com.badlogic.gdx.math.Vector3(-14, 0, -25), new com.badlogic.gdx.math.Vector3(14, 10, 25));
	}

	@After
	public void tearDown() throws Exception {
		for (Map.Entry<Field, Object> e : saved.entrySet()) {
			e.getKey().set(null, e.getValue());
		}
		GameSettings.roadHalfWidth = roadHalfWidth;
		TileMap3d.current = null;
		GameScreen.instance = null;
	}

	Unit kart(boolean ai, float progress) {
		Unit kart = new Unit(model);
		kart.isAi = ai;
		kart.applyConfig(new AiConfig());
		kart.attachToTrack(race.trackPath, progress, 0);
		return kart;
	}

	@Test
	public void playerKartAcceleratesSteersDriftsBoostsAndCountsLaps() {
		Unit player = kart(false, 10);
		race.cars = new Unit[] { player };
		race.playerCar = player;
		GameResources res = GameResources.getInstance();
		res.boolA[GameSettings.slotN2] = true;
		res.boolA[GameSettings.slotAutoDrift] = true;
		res.setSpeedValue(GameSettings.slotBa, 2);
		float heading = player.angleY;
		boolean boosted = false;
		boolean wrapped = false;
		float lastProgress = player.lapProgress;
		for (int i = 0; i < 5000 && player.lapCount < 2; i++) {
			// A turn key held for the first 3 seconds (the way the ring turns), then let go.
			res.boolA[GameSettings.slotAq] = i < 90;
			if (i == 150) {
				// One boost: 20 m/s over the top speed for a second.
				res.setSpeedValue(GameSettings.slotY, 1);
				res.setSpeedValue(GameSettings.slotBoostTime, 100);
				res.setSpeedValue(GameSettings.slotBoostSpeed, 20);
			}
			race.update(1 / 30f);
			if (i == 89) {
				// It has sped up, and holding the key 12 updates started a drift.
				assertEquals(5.4f * 90 / 30f, player.speed, 0.01f);
				assertTrue(player.isDrifting);
				assertTrue(res.boolA[GameSettings.slotDriftActive]);
				assertEquals(1, ((Sound) race.driftSound).plays);
			}
			boosted |= player.boostTime > 0 && player.speed > player.maxSpeed;
			wrapped |= player.lapProgress < lastProgress;
			lastProgress = player.lapProgress;
			// The road's edges keep it on the track.
			assertTrue(Math.abs(player.lateralOffset) < GameSettings.roadHalfWidth + 1f);
		}
		// Letting go of the key ended the drift.
		assertFalse(player.isDrifting);
		assertFalse(res.boolA[GameSettings.slotDriftActive]);
		assertTrue(boosted);
		// It turned round the ring, and two laps counted as the progress wrapped.
		assertTrue(player.angleY < heading - 2 * Math.PI);
		assertTrue(wrapped);
		assertEquals(2, player.lapCount);
		// Two laps finish this race. The lap shown and the finish (GameSettings) are set on the
		// next update, before the kart moves, and a finished kart slows down.
		assertTrue(player.finished);
		float speed = player.speed;
		race.update(1 / 30f);
		assertEquals(2f, res.getScaled(GameSettings.slotD), 0f);
		assertTrue(res.boolA[GameSettings.slotQ2]);
		assertTrue(race.engineStopped);
		assertTrue(player.speed < speed * 0.99f);
	}

	@Test
	public void aiKartFollowsThePath() {
		Unit ai = kart(true, 100);
		race.cars = new Unit[] { ai };
		float maxOffset = 0;
		for (int i = 0; i < 3000 && ai.lapCount < 1; i++) {
			race.update(1 / 30f);
			maxOffset = Math.max(maxOffset, Math.abs(ai.lateralOffset));
		}
		assertEquals(1, ai.lapCount);
		// It steers along the ring without reaching the road's edge.
		assertTrue(maxOffset < GameSettings.roadHalfWidth);
		assertTrue(ai.speed > 20f);
	}

	@Test
	public void theDrawingWindowRunsAroundThePlayerAcrossTheStartLine() {
		// No player yet: nothing is out of the window.
		assertFalse(race.isWithinWindow(30000f, 1000, 200));
		race.playerCar = kart(false, 100);
		assertFalse(race.isWithinWindow(1000f, 1000, 200));
		assertTrue(race.isWithinWindow(1200f, 1000, 200));
		// Behind the start line is behind the player: 37000 is about 770 back round the lap.
		assertTrue(race.isWithinWindow(37000f, 2500, 300));
		assertFalse(race.isWithinWindow(37000f, 2500, 1000));
	}

	@Test
	public void aMineLaidByThePlayerCrashesTheKartBehind() {
		Unit player = kart(false, 1000);
		Unit ai = kart(true, 100);
		race.cars = new Unit[] { player, ai };
		race.playerCar = player;
		GameResources res = GameResources.getInstance();
		res.setSpeedValue(GameSettings.slotZ, 1);
		race.update(1 / 30f);
		// The mine lies where the player was; its owner runs over it unharmed.
		TrackItem mine = (TrackItem) track.activeObjects[0];
		assertEquals(1, track.activeCount);
		assertSame(player, mine.owner);
		assertEquals(5.4f / 30f, player.speed, 1e-4f);
		// The race ranks the karts farthest first: the player leads.
		assertEquals(0, player.index);
		assertEquals(1, ai.index);
		float before = 0;
		for (int i = 0; i < 600 && track.activeCount > 0; i++) {
			before = ai.speed;
			race.update(1 / 30f);
		}
		// The kart behind reached it within 3 * scale, crashed down to 43% of its speed, and the
		// mine is gone.
		assertEquals(0, track.activeCount);
		assertEquals(mine.x, ai.lapProgress, 3 * GameSettings.scale);
		assertEquals((before + 5.4f / 30f) * 0.43f, ai.speed, 0.01f);
	}

	@Test
	public void theWorldsTicksAndFramesRunTheRace() {
		Unit player = kart(false, 10);
		race.cars = new Unit[] { player };
		race.playerCar = player;
		// A world object whose state slot names handler 0 (the race), in the world's one agent.
		SpriteNode hook = new SpriteNode();
		hook.stateSlot = 0;
		AgentScript agent = new AgentScript();
		agent.children = new GameObject[] { hook };
		WorldManager world = WorldManager.getInstance();
		AgentScript[] agents = world.agents;
		world.agents = new AgentScript[] { agent };
		// The running scene, which each tick steps (a plain one: no physics).
		Assets.current = new Assets();
		try {
			// The node's first tick sets it up; each later tick of 33 ms steps the race.
			for (int i = 0; i <= 30; i++) {
				world.update(33);
			}
			assertEquals(5.4f * 0.033f * 30, player.speed, 0.01f);
			assertTrue(player.lapProgress > 10f);
			// A frame draws the track with the kart on it: body first, then shadow and wheels.
			world.render(new UiCanvas());
			assertTrue(track.queueCount >= 6);
			assertSame(player.wheelModels[0], track.queue[0]);
			assertSame(player.wheelModels[4], track.queue[5]);
			// With no track loaded there is no race to step.
			TileMap3d.current = null;
			world.update(33);
			assertEquals(5.4f * 0.033f * 30, player.speed, 0.01f);
		} finally {
			world.agents = agents;
			Assets.current = null;
		}
	}

	@Test
	public void loadingATrackWakesItsRaceOnTheMapsCentreLine() {
		StreamUtil out = new StreamUtil();
		// 20000 square, in 2 by 2 cells of 1000, all empty, and no static objects.
		out.writeInt(20000);
		out.writeInt(20000);
		out.writeShort(1000);
		out.writeShort(2);
		out.writeShort(2);
		for (int i = 0; i < 4; i++) {
			out.writeShort(0);
		}
		out.writeShort(0);
		// One fixed object: the ring's float node (kind 41).
		out.writeShort(1);
		out.writeByte(41);
		out.write(ring().values);
		// No extra objects, load event, script or effects; empty lighting.
		out.writeShort(0);
		out.writeByte(0);
		out.writeByte(-1);
		out.writeByte(0);
		out.writeBytes(new byte[0]);
		TileMap3d loaded = new TileMap3d("ring");
		loaded.mapFile = new DataReader(out.toByteArray());

		assertTrue(loaded.loadScene());
		assertSame(loaded, TileMap3d.current);
		assertEquals(-10000, loaded.originX);
		GameScreen woken = GameScreen.instance;
		assertNotSame(race, woken);
		assertSame(woken, loaded.sceneEffect);
		assertSame(loaded.fixedObjects[0], woken.trackPath.node);
		// The lap runs round the 48 sides of the ring.
		assertEquals(48 * 2 * 6000 * Math.sin(Math.PI / 48), woken.trackPath.getPath().getLength(), 0.5);
	}
}
