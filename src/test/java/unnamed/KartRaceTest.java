package unnamed;

import static org.junit.Assert.*;

import android.view.MotionEvent;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.zenvivik.GameAppBase;
import project.zjcs3d2.StartGame;

/**
 * The race from the start: the world's agent holds the race's hook (a widget whose state slot 0
 * loads the track its data names and steps and draws it), a widget over the left half of the
 * screen that holds the left turn switch while touched, and one over the right half whose touch
 * sets the boost count, then a square widget drawn over the race. The track holds a crate, a tree
 * two cells ahead of the camera's cell and one two cells behind it, and an extra object. The race
 * makes the karts from db.bin's settings, starts, and runs on the world's ticks. It is drawn on a
 * 1200 x 720 surface, which the 800 x 480 world is fitted to at 1.5 times.
 */
@RunWith(RobolectricTestRunner.class)
public class KartRaceTest {
	GameScreen race;
	Unit player;
	Unit ai;

	@Before
	public void start() throws Exception {
		// By default the race has three laps and no switches. The autopilot test starts again with
		// one lap.
		start(3);
	}

	/** Starts the game on the race's data, a race of the given laps with the given switches on. */
	void start(int laps, int... switches) throws Exception {
		StartGame.launch("unnamed.RecordingGL");
		// The streams are cleared before the game starts, so the single stream counted later is
		// the race's own engine.
		SoundManager.activeStreams.clear();
		// The left widget covers the world's x 0 to 400 and the right one 400 to 800. Both are 480
		// high, so together they cover the whole 800 x 480 world.
		GameData data = RaceData.game(RaceData.raceHook(),
				RaceData.widget(0, 0, 400, 480, 0, RaceData.SLOT_LEFT, 0, null, -1),
				RaceData.widget(400, 0, 400, 480, 1, 102, 0, RaceData.setVariable(RaceData.SLOT_BOOST, 1), -1),
				WorldObjectsTest.shape(300, 200, 50, 50));
		data.variable(RaceData.SLOT_LAPS, laps);
		for (int i : switches) {
			// The switches are turned on before the data is installed, so the race sees them from
			// its first tick.
			data.flags[i] = true;
		}
		RaceData.install(data, new float[] { 2, 110, 460 }, new float[] { 12, -60, 600, 1 }, new float[] { 12, -60, -450, 1 },
				new float[] { 12, 60, 800, 2 });
		StartGame.run(2);
		// 1200 x 720 is exactly 1.5 times 800 x 480 on both axes. Touches and screen positions can
		// therefore be scaled by one factor.
		GameSurfaceView.renderer.onSurfaceChanged(StartGame.gl10(), 1200, 720);
		// The widgets' first tick sets them up; the hook's second loads the track and starts the
		// race. A frame then draws the race and places the widgets.
		ticks(2);
		StartGame.frames(1);
		race = GameScreen.instance;
		player = race.playerCar;
		ai = race.cars[1];
	}

	/** The world's ticks, one of 33 ms each. */
	static void ticks(int n) {
		for (int i = 0; i < n; i++) {
			GameTime.getInstance().advanceLoading(33);
		}
	}

	/** A touch at the world's (x, y), on the surface at 1.5 times that. */
	static void touch(int action, float x, float y) {
		// Both coordinates are scaled by 1.5 so the touch lands on the world point (x, y) on the
		// 1200 x 720 surface.
		MotionEvent e = MotionEvent.obtain(0L, 0L, action, 1.5f * x, 1.5f * y, 0);
		GameAppBase.glView.onTouchEvent(e);
		// The event goes back to MotionEvent's pool once the view has handled it.
		e.recycle();
	}

	/** The track camera's view and perspective, as GL takes it. */
	static float[] view() {
		float[] m = new float[16];
		TileMap3d.current.camera.computeTransform().writeTo(m);
		return m;
	}

	/**
	 * Whether a draw put its model's origin where the view puts p, and (if inView) that is on the
	 * screen in front of the camera (clip x, y and z within w).
	 */
	static boolean drawn(RecordingGL gl, float[] view, Vector3 p, boolean inView) {
		float[] at = new float[4];
		for (int i = 0; i < 4; i++) {
			// This gives the clip coordinates of p: at[i] is row i of the column-major view times
			// (p, 1).
			at[i] = view[i] * p.x + view[4 + i] * p.y + view[8 + i] * p.z + view[12 + i];
		}
		boolean drawn = false;
		for (float[] m : gl.drawnMatrices) {
			// A draw's translation column m[12..15] is where it puts its model's origin. Any one
			// draw within 1e-3 of p counts.
			drawn |= Math.abs(m[12] - at[0]) + Math.abs(m[13] - at[1]) + Math.abs(m[14] - at[2]) + Math.abs(m[15] - at[3]) < 1e-3f;
		}
		// |x|, |y| and |z| below w also requires w > 0, so the point is in front of the camera and
		// inside the view volume.
		return drawn && (!inView || Math.abs(at[0]) < at[3] && Math.abs(at[1]) < at[3] && Math.abs(at[2]) < at[3]);
	}

	@Test
	public void theRaceIsDrawnThroughTheTracksCameraWithItsSceneryThenTheWidgetsInScreenPixels() {
		RecordingGL gl = (RecordingGL) GameDriver.instance.gl;
		// Once the chase camera has turned to look ahead of the kart, another race frame.
		ticks(10);
		// Only the next frame's calls are kept, so the depth-test check cannot pass on an earlier
		// frame.
		gl.calls.clear();
		StartGame.frames(1);
		// It has the depth test on, and the player's kart, the crate ahead, the tree two cells ahead
		// and the extra object are each drawn at their place through the camera, on the screen in
		// front of it. The tree two cells behind is not drawn.
		assertTrue(gl.calls.contains("glEnable 2929"));
		TileMap3d map = TileMap3d.current;
		// The camera is in cell 24, so cellObjects[26][23] is the tree two cells ahead and
		// [22][23] the one two cells behind.
		assertEquals(24, map.cellY);
		for (GameObject o : new GameObject[] { player.wheelModels[0], map.staticObjects[0], map.cellObjects[26][23][0], map.extraObjects[0] }) {
			assertTrue(drawn(gl, view(), o.position, true));
		}
		// inView is false because the test asks only whether any draw put this tree there.
		assertFalse(drawn(gl, view(), map.cellObjects[22][23][0].position, false));
		// The square widget drawn after it, at the world's (300, 200), is at its place on the screen.
		float[][] square = gl.drawnVertices.get(gl.drawnVertices.size() - 1);
		// World x 300 of 800 maps to -1 + 600/800 = -0.25. World y 200 of 480 maps to 1 - 400/480,
		// since screen y runs down from the top.
		assertArrayEquals(new float[] { -0.25f, 1 - 200 / 240f }, KartPreviewTest.project(gl.lastMatrix, square[0][0], square[0][1], 0), 1e-5f);
	}

	@Test
	public void theHookLoadsTheTrackAndTheKartsAndStartsTheRace() {
		// The track the hook's variable names, its first float node the karts' path.
		assertEquals("stadium", TileMap3d.current.mapName);
		assertSame(TileMap3d.current.fixedObjects[0], race.trackPath.node);
		// The player drives the chosen kart model; the other is the AI's, beside it on the grid.
		assertEquals(2, race.cars.length);
		assertSame(race.cars[0], player);
		assertSame(GameSettings.objectTypes[1], player.carModel);
		assertSame(GameSettings.objectTypes[0], ai.carModel);
		assertFalse(player.isAi);
		assertTrue(ai.isAi);
		// The karts start within one unit of lap progress of each other.
		assertEquals(player.lapProgress, ai.lapProgress, 1f);
		// ai - player = -2 * player means the AI kart's lateral offset is the negative of the
		// player's. For example, a player at 3 puts the AI at -3, on the other side of the path.
		assertEquals(-2 * player.lateralOffset, ai.lateralOffset - player.lateralOffset, 1e-3f);
		// The race has started with the engine running.
		assertTrue(race.raceStarted);
		assertEquals(1, SoundManager.activeStreams.size);

		// The chase camera eases after the player's kart as it drives off.
		Vector3 from = new Vector3(player.position);
		// 90 ticks of 33 ms are about 3 s of driving.
		ticks(90);
		assertTrue(player.position.minus(from).length() > 200);
		assertTrue(TileMap3d.current.camera.position.minus(player.position).length() < 40);
	}

	@Test
	public void touchedWidgetsTurnAndBoostThePlayersKart() {
		// 20 ticks let the kart get up to speed before it turns.
		ticks(20);
		float heading = player.angleY;
		assertTrue(player.speed > 2f);
		// Touching the left half holds the turn switch: the kart turns.
		touch(MotionEvent.ACTION_DOWN, 100, 240);
		ticks(10);
		assertTrue(GameSettings.isLeftPressed());
		// Turning left lowers angleY, here by more than 0.05 over 10 ticks.
		assertTrue(player.angleY < heading - 0.05f);
		touch(MotionEvent.ACTION_UP, 100, 240);
		// One tick lets the release reach the switch.
		ticks(1);
		assertFalse(GameSettings.isLeftPressed());
		// A touch going down on the right half boosts it for a second at 20 m/s over top speed.
		assertEquals(0f, player.boostTime, 0f);
		touch(MotionEvent.ACTION_DOWN, 700, 240);
		// Two ticks, 66 ms, have passed since the boost began, so more than 0.9 of its second is
		// left.
		ticks(2);
		assertTrue(player.boostTime > 0.9f);
		// While it boosts, its exhausts' flames show: a placeholder at each exhaust.
		StartGame.frames(1);
		RecordingGL gl = (RecordingGL) GameDriver.instance.gl;
		List<float[]> flames = gl.placeholders();
		assertEquals(2, flames.size());
		// The first flame sits at the screen x and y of exhaustLeft1's transform translation.
		assertArrayEquals(new float[] { player.exhaustLeft1.transform.m03, player.exhaustLeft1.transform.m13 }, flames.get(0), 1e-3f);
		// They are drawn through the track's camera, as the karts are.
		int draw = 0;
		// This walks to the first draw in the flames' colour. If no draw matches, get throws
		// rather than running past the list.
		while (gl.drawnColors.get(draw)[0] != 0xFEFF00FF) {
			draw++;
		}
		assertArrayEquals(view(), gl.drawnMatrices.get(draw), 1e-5f);
		// The release keeps the boost touch from being left down.
		touch(MotionEvent.ACTION_UP, 700, 240);
	}

	@Test
	public void aCrateSlowsThePlayerAndTheKartsCountLapsFireAndAreRanked() {
		FlyController crate = (FlyController) ((Actor2) TileMap3d.current.staticObjects[0]).effect;
		float before = 0;
		// before holds the speed on the tick before the hit. The search is capped at 200 ticks.
		for (int i = 0; i < 200 && !crate.launched; i++) {
			before = player.speed;
			ticks(1);
		}
		// The player's kart ran into the crate on its line and lost half its speed.
		assertTrue(crate.launched);
		// Losing half the speed gives 0.5 times before, and the 0.6 bound leaves a margin.
		assertTrue(player.speed < 0.6f * before);
		// The AI kart laps the track and leads; the player's place shows second.
		for (int i = 0; i < 1500 && ai.lapCount < 1; i++) {
			ticks(1);
		}
		assertEquals(1, ai.lapCount);
		// Every 3 seconds on the way it fired its row of obstacles ahead.
		boolean fired = false;
		for (int i = 0; i < TileMap3d.current.activeCount; i++) {
			// Any active Entity whose target is the AI kart counts as one of its fired obstacles.
			fired |= TileMap3d.current.activeObjects[i] instanceof Entity && ((Entity) TileMap3d.current.activeObjects[i]).target == ai;
		}
		assertTrue(fired);
		assertEquals(0, ai.index);
		assertEquals(1, player.index);
		// The rank slot reads 2 for the player's second place.
		assertEquals(2f, GameResources.getInstance().getScaled(GameSettings.slotRank), 0f);
	}

	@Test
	public void onceThePlayerHasFinishedTheCameraCirclesItsKart() throws Exception {
		// A race of one lap with the player's kart on autopilot: it finishes at speed and rolls on.
		start(1, RaceData.SLOT_AUTOPILOT);
		// The race is capped at 1000 ticks, about 33 s.
		for (int i = 0; i < 1000 && !player.finished; i++) {
			ticks(1);
		}
		assertTrue(player.finished);
		Vector3 from = new Vector3(player.position);
		Vector3 seat = TileMap3d.current.camera.position.minus(player.position);
		// 45 ticks of 33 ms are 1.485 s, about the 1.5 s asserted below.
		ticks(45);
		Vector3 now = TileMap3d.current.camera.position.minus(player.position);
		// The camera keeps its distance from the kart as it rolls on, and has come half way round
		// it in 1.5 s.
		assertTrue(player.position.minus(from).length() > 500);
		// Going half way round negates x and z of the camera's offset from the kart and keeps its
		// length.
		assertEquals(seat.length(), now.length(), 0.01f);
		assertEquals(-seat.x, now.x, 0.1f);
		assertEquals(-seat.z, now.z, 0.1f);
	}
}
