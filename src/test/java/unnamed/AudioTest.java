package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

/**
 * Sound effects and music, loaded by GameResources through the platform's SoundManager.
 */
@RunWith(RobolectricTestRunner.class)
public class AudioTest {
	GameResources res;

	@Before
	public void start() throws Exception {
		// Every media source reports a 100 ms length and no preparation delay, so a track finishes
		// 100 ms after it starts.
		ShadowMediaPlayer.setMediaInfoProvider(new ShadowMediaPlayer.MediaInfoProvider() {
			public ShadowMediaPlayer.MediaInfo get(DataSource source) {
				return new ShadowMediaPlayer.MediaInfo(100, 0);
			}
		});
		// The active streams are static; clearing them lets each test count from zero.
		SoundManager.activeStreams.clear();
	}

	/** Sound and music switched on again, as a fresh start has it. */
	@After
	public void soundOn() {
		// The switches are static, so a test that turns them off would otherwise silence the tests
		// after it.
		AudioSettings.soundEnabled = true;
		AudioSettings.musicEnabled = true;
	}

	/** Starts the game on a db.bin whose world runs the script (its count, then its actions). */
	static void runScript(StreamUtil script, String... sounds) throws Exception {
		GameData data = new GameData();
		data.sounds = sounds;
		data.start(script);
	}

	/** A db.bin whose audio table holds a music and a sound file loads. */
	void loadAudio() throws Exception {
		// In the audio table's order the music gets index 0 and the sound index 1, the indexes the
		// tests ask for.
		runScript(actions(0), "/sound/placeholder_bg.ogg", "/sound/placeholder.wav");
		res = GameResources.getInstance();
	}

	@Test
	public void aSoundLoadsPlaysAndStops() throws Exception {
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
	public void musicPlaysAndReportsThatItHasFinished() throws Exception {
		loadAudio();
		AbstractDataTypeX music = res.getMusic(0);
		music.play((short) 0);
		assertTrue(music.isPlaying());
		assertFalse(res.musicFinished[0]);
		// 200 ms covers the 100 ms track, so playback ends and the finished flag is set.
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

	/** A released track lets go of its player; the next ask loads it again. */
	@Test
	public void aReleasedTrackFreesItsPlayerAndLoadsAgain() throws Exception {
		loadAudio();
		AbstractDataTypeX music = res.getMusic(0);
		music.play((short) 0);
		// Releasing must happen while the track plays, so the test shows that a playing track is
		// let go of too.
		res.releaseAudio(0);
		assertFalse(SoundManager.getInstance().music.contains(music));
		// Released already, it has nothing more to release.
		res.releaseAudio(0);
		// The track is asked for again after its release, so it loads anew.
		AbstractDataTypeX again = res.getMusic(0);
		again.play((short) 0);
		assertTrue(again.isPlaying());
		Sound.stopAll();
	}

	static void effect(StreamUtil script) {
		script.writeShort(ScriptRegistry.idOf("SoundPlayAction2"));
		script.writeByte(0);
		script.writeString("/sound/placeholder.wav");
		script.writeShort(80); // volume
		script.writeShort(100); // pitch
	}

	/** A script of this many actions: its count; the caller writes the actions. */
	static StreamUtil actions(int count) {
		StreamUtil script = new StreamUtil();
		script.writeShort(count);
		return script;
	}

	/** Switches a sound switch off (ToggleEffect: mode 0 sound, 1 music). */
	static void switchOff(StreamUtil script, int mode) {
		script.writeShort(ScriptRegistry.idOf("ToggleEffect"));
		script.writeByte(mode);
		script.writeByte(0); // off
	}

	/** A script plays an effect, switches sound off (ToggleEffect mode 0), and plays it again. */
	@Test
	public void withSoundSwitchedOffTheNextEffectIsSilent() throws Exception {
		StreamUtil script = actions(3);
		effect(script);
		switchOff(script, 0);
		effect(script);
		runScript(script);
		// Only the first effect started a stream; the second came after the switch went off.
		assertEquals(1, SoundManager.activeStreams.size);
		// The file is loaded once, however often it plays.
		assertEquals(1, SoundManager.getInstance().effects.size());
	}

	/** A channel (TripleIdCommand: channel 1, db.bin's sound 0, volume 30) starts its effect at 30%. */
	@Test
	public void aChannelsEffectStartsAtItsVolume() throws Exception {
		StreamUtil script = actions(1);
		script.writeShort(ScriptRegistry.idOf("TripleIdCommand"));
		script.writeByte(0);
		script.writeShort(1);
		script.writeShort(0);
		// Volume 30 out of 100, read back as 0.3.
		script.writeShort(30);
		runScript(script, "/sound/placeholder.wav");
		// The shadow hands out its plays only for sounds loaded by path or resource, not by file
		// descriptor as the game loads them, so its list is read.
		List<ShadowSoundPool.Playback> played = ReflectionHelpers.getField(shadowOf(SoundManager.getInstance().soundPool), "playedSounds");
		assertEquals(1, played.size());
		assertEquals(0.3f, played.get(0).leftVolume, 1e-6f);
	}

	static void music(StreamUtil script) {
		script.writeShort(ScriptRegistry.idOf("NotifyCommand"));
		script.writeByte(0);
		script.writeString("/sound/placeholder_bg.ogg");
		script.writeByte(1); // looping
		script.writeByte(0);
		script.writeShort(100); // volume
		script.writeByte(0); // the other sound plays on
	}

	/**
	 * A script plays a looping track (NotifyCommand), switches music off (ToggleEffect mode 1),
	 * then asks for it again through TriggerAction and NotifyCommand: the track stopped, and
	 * neither starts it again.
	 */
	@Test
	public void switchingMusicOffStopsTheTrackAndNoScriptStartsItAgain() throws Exception {
		StreamUtil script = actions(4);
		music(script);
		switchOff(script, 1);
		script.writeShort(ScriptRegistry.idOf("TriggerAction"));
		script.writeByte(0);
		script.writeString("/sound/placeholder_bg.ogg");
		// TriggerAction's fields are a path and a second string, left empty here.
		script.writeString("");
		music(script);
		runScript(script);
		// The track is looked up by its path.
		assertFalse(SoundManager.getInstance().tracks.get("/sound/placeholder_bg.ogg").isPlaying());
	}
}
