package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import project.zjcs3d2.StartGame;

/**
 * Sound effects and music, loaded by GameResources through the platform's SoundManager.
 */
@RunWith(RobolectricTestRunner.class)
public class AudioTest {
	GameResources res;

	@Before
	public void start() throws Exception {
		StartGame.launch();
		ShadowMediaPlayer.setMediaInfoProvider(new ShadowMediaPlayer.MediaInfoProvider() {
			public ShadowMediaPlayer.MediaInfo get(DataSource source) {
				return new ShadowMediaPlayer.MediaInfo(100, 0);
			}
		});
		SoundManager.activeStreams.clear();
	}

	/** Sound switched on again, as a fresh start has it. */
	@After
	public void soundOn() {
		AudioSettings.soundEnabled = true;
	}

	/** The shipped data loads, and the audio table gets a music and a sound file. */
	void loadAudio() {
		StartGame.run(2);
		res = GameResources.getInstance();
		res.classNames = new String[] { "/sound/placeholder_bg.ogg", "/sound/placeholder.wav" };
		res.cachedObjects = new AudioResource[2];
		res.musicFinished = new boolean[2];
	}

	@Test
	public void aSoundLoadsPlaysAndStops() {
		loadAudio();
		SoundEffect sound = res.getSoundObj(1);
		assertTrue(SoundManager.sounds.containsValue(sound));
		sound.play();
		assertEquals(1, SoundManager.activeStreams.size);
		Sound.stopAll();
		assertEquals(0, SoundManager.activeStreams.size);
		// With sound switched off, nothing plays.
		AudioSettings.soundEnabled = false;
		sound.play();
		assertEquals(0, SoundManager.activeStreams.size);
	}

	@Test
	public void musicPlaysAndReportsThatItHasFinished() {
		loadAudio();
		AbstractDataTypeX music = res.getAnim(0);
		res.musicFinished[0] = true;
		music.play((short) 0);
		assertTrue(music.isPlaying());
		assertFalse(res.musicFinished[0]);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		assertFalse(music.isPlaying());
		assertTrue(res.musicFinished[0]);
		// A stopped track prepares again before it plays.
		Sound.stopAll();
		music.play((short) 0);
		assertTrue(music.isPlaying());
		Sound.stopAll();
		assertFalse(music.isPlaying());
	}

	static void effect(StreamUtil script) {
		script.writeShort(ScriptRegistry.idOf("SoundPlayAction2"));
		script.writeByte(0);
		script.writeString("/sound/placeholder.wav");
		script.writeShort(80); // volume
		script.writeShort(100); // pitch
	}

	/** A script plays an effect, switches sound off (ToggleEffect mode 0), and plays it again. */
	@Test
	public void withSoundSwitchedOffTheNextEffectIsSilent() throws Exception {
		StreamUtil script = new StreamUtil();
		script.writeShort(3);
		effect(script);
		script.writeShort(ScriptRegistry.idOf("ToggleEffect"));
		script.writeByte(0);
		script.writeByte(0); // off
		effect(script);
		GameData data = new GameData();
		data.world = new short[] { data.agent(script.toByteArray()) };
		data.install();
		StartGame.run(2);
		assertEquals(1, SoundManager.activeStreams.size);
		// The file is loaded once, however often it plays.
		assertEquals(1, SoundManager.getInstance().effects.size());
	}
}
