package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;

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
		StartGame.start(2);
		ShadowMediaPlayer.setMediaInfoProvider(new ShadowMediaPlayer.MediaInfoProvider() {
			public ShadowMediaPlayer.MediaInfo get(DataSource source) {
				return new ShadowMediaPlayer.MediaInfo(100, 0);
			}
		});
		res = GameResources.getInstance();
		res.classNames = new String[] { "/sound/placeholder_bg.ogg", "/sound/placeholder.wav" };
		res.cachedObjects = new AudioResource[2];
		res.musicFinished = new boolean[2];
		SoundManager.activeStreams.clear();
		AudioSettings.soundEnabled = true;
	}

	@Test
	public void aSoundLoadsPlaysAndStops() {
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

	@Test
	public void aScriptSoundActionPlaysThroughTheSoundService() throws Exception {
		java.io.ByteArrayOutputStream b = new java.io.ByteArrayOutputStream();
		java.io.DataOutputStream o = new java.io.DataOutputStream(b);
		o.writeShort(ScriptRegistry.idOf("SoundPlayAction2"));
		o.writeByte(0);
		o.writeUTF("/sound/placeholder.wav");
		o.writeShort(80); // volume
		o.writeShort(100); // pitch
		Action action = ScriptRegistry.readAction(new DataReader(b.toByteArray()));
		Continuation block = new Continuation();
		block.children = new Action[] { action };
		block.execute(res, new ActionContext(), null);
		assertEquals(1, SoundManager.activeStreams.size);
		assertFalse(block.isRunning());
		// The file is loaded once, however often it plays.
		block.execute(res, new ActionContext(), null);
		assertEquals(2, SoundManager.activeStreams.size);
		assertEquals(1, SoundManager.getInstance().effects.size());
	}
}
