package unnamed;

import static org.junit.Assert.*;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import project.zjcs3d2.StartGame;

/**
 * The track objects of the race's map (TileMap3d.loadScene), from the start: they get their
 * behaviours as the race starts and act on the karts that reach them as the world ticks. Spike
 * traps and crates test only the player's kart, item boxes only the AI's, boost pads any kart.
 * The AI kart's missiles strike the crates and grapples on their line.
 */
@RunWith(RobolectricTestRunner.class)
public class TrackObjectsTest {

	@Test
	public void aSpikeTrapCountsThePlayersHitAndAnItemBoxAndABoostPadBoostTheAiKart() throws Exception {
		StartGame.launch();
		GameData data = RaceData.game(RaceData.raceHook());
		// Either item box boost is 40 scaled by 0.025; a boost pad's power lasts 2.5.
		data.variable(RaceData.TAIL + 44, 40);
		data.variable(RaceData.TAIL + 46, 40);
		data.variable(8, 2.5f);
		// A spike trap on the player's line, an item box on the AI kart's, and a boost pad on the
		// AI kart's line further on.
		RaceData.install(data, new float[] { 9, 110, 460 }, new float[] { 5, -110, 460 }, new float[] { 11, -110, 1200 });
		StartGame.run(2);
		KartRaceTest.ticks(2);
		GameResources res = GameResources.getInstance();
		Unit player = GameScreen.instance.playerCar;
		Unit ai = GameScreen.instance.cars[1];
		Actor2 spikes = (Actor2) TileMap3d.current.staticObjects[0];
		assertTrue(spikes.effect instanceof SpikeTrap);

		float boost = 0;
		// Runs until the AI kart is past the box at 460, keeping the largest boost it had on the
		// way.
		while (ai.lapProgress < 1000) {
			KartRaceTest.ticks(1);
			boost = Math.max(boost, ai.boostTime);
		}
		// The player ran over the spikes once: one hit counted, the trap down.
		assertEquals(1f, res.getScaled(GameSettings.slotTrapHits), 0f);
		assertTrue(spikes.hasFlag(4));
		// The AI kart took the box: a boost of a second, and the pickup's switches.
		assertEquals(1f, boost, 1e-5f);
		assertEquals(0f, player.boostTime, 0f);
		assertTrue(res.boolA[GameSettings.triggeredSlot]);
		assertEquals(0f, ai.boostTimer, 0f);
		// Stops at the first tick the pad sets boostTimer. The 1400 bound makes a missed pad fail
		// the asserts instead of looping forever.
		while (ai.boostTimer == 0 && ai.lapProgress < 1400) {
			KartRaceTest.ticks(1);
		}
		// Over the pad (3 * scale along it), it got the pad's power.
		assertEquals(1200f, ai.lapProgress, 60f);
		assertEquals(1f, ai.boostTimer, 0f);
		assertEquals(2.5f, ai.boostLeft, 1e-4f);
	}

	@Test
	public void aSpikeTrapsHitEffectShowsWhereTheCameraPutsItForItsSpritesLengthThenGoes() throws Exception {
		StartGame.launch("unnamed.RecordingGL");
		RaceData.install(RaceData.game(RaceData.raceHook()), new float[] { 9, 110, 460 });
		StartGame.run(2);
		// A 1200 x 720 surface, which the 800 x 480 world is fitted to at 1.5 times.
		GameSurfaceView.renderer.onSurfaceChanged(StartGame.gl10(), 1200, 720);
		KartRaceTest.ticks(2);
		SpikeTrap spikes = (SpikeTrap) ((Actor2) TileMap3d.current.staticObjects[0]).effect;
		while (!spikes.hit) {
			KartRaceTest.ticks(1);
		}
		// The hit effect plays the sprite's 0.5 s (RaceData.quad) at 1/30 s a tick: 15 ticks, then goes.
		// The ticks are counted by the game's own clock, as a frame runs as many as the real time it
		// measured.
		int start = Clock.ticks;
		TargetFollower effect = follower();
		assertNotNull(effect);
		KartRaceTest.ticks(1);
		// Playing, its placeholder is drawn at its own place, which the camera takes, not moved by
		// the fit.
		StartGame.frames(1);
		List<float[]> drawn = ((RecordingGL) GameDriver.instance.gl).placeholders();
		// The last placeholder drawn is at the effect's own translation (m03, m13), unscaled by
		// the 1.5 fit.
		assertArrayEquals(new float[] { effect.transform.m03, effect.transform.m13 }, drawn.get(drawn.size() - 1), 1e-3f);
		// Runs until the effect is gone from the active objects or has been replaced.
		while (follower() == effect) {
			KartRaceTest.ticks(1);
		}
		// 0.5 s / (1 / 30 s) = 15 ticks, counted from the tick when the hit was seen.
		assertEquals(start + 15, Clock.ticks);
		assertNull(follower());
	}

	@Test
	public void eachOfTheAiKartsMissilesStrikesOneCrateOrGrappleOnItsLineAndExplodesOnce() throws Exception {
		StartGame.launch();
		// Two crates side by side on the AI kart's line, and two grapples further on.
		RaceData.install(RaceData.game(RaceData.raceHook()), new float[] { 2, -110, 2400 }, new float[] { 2, -170, 2400 },
				new float[] { 3, -110, 3000 }, new float[] { 3, -170, 3000 });
		StartGame.run(2);
		KartRaceTest.ticks(2);
		GrappleAbility last = (GrappleAbility) GameScreen.instance.smokes.get(1);
		// The AI kart fires its row of four missiles after 3 s; they reach the crates, then the grapples.
		for (int i = 0; i < 200 && !last.hooked; i++) {
			KartRaceTest.ticks(1);
		}
		// Each missile struck one of them and went, with one explosion.
		int missiles = 0, explosions = 0;
		// No Entity left means all four missiles are gone; one TargetFollower each makes four
		// explosions.
		for (int i = 0; i < TileMap3d.current.activeCount; i++) {
			missiles += TileMap3d.current.activeObjects[i] instanceof Entity ? 1 : 0;
			explosions += TileMap3d.current.activeObjects[i] instanceof TargetFollower ? 1 : 0;
		}
		assertTrue(((FlyController) GameScreen.instance.sparks.get(1)).launched);
		assertEquals(0, missiles);
		assertEquals(4, explosions);
	}

	/** The hit effect among the track's active objects, or null. */
	static TargetFollower follower() {
		for (int i = 0; i < TileMap3d.current.activeCount; i++) {
			if (TileMap3d.current.activeObjects[i] instanceof TargetFollower) {
				return (TargetFollower) TileMap3d.current.activeObjects[i];
			}
		}
		return null;
	}
}
