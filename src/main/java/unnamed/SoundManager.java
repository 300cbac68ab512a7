package unnamed;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * The sound service on Android: sound effects go through one SoundPool (SoundPoolSound), music
 * through a MediaPlayer for each track (MediaPlayerWrapper). Audio files are assets, named as in
 * db.bin (a leading slash is dropped).
 */
public class SoundManager extends Sound {
	/** Each loaded sound by its SoundPool sample id, so the load listener can find it. */
	static HashMap<Integer, SoundEffect> sounds = new HashMap<Integer, SoundEffect>();
	/** The streams started since the last stop. */
	static com.badlogic.gdx.utils.IntArray activeStreams = new com.badlogic.gdx.utils.IntArray();

	final Context context;
	final SoundPool soundPool;
	final AudioManager audioManager;
	final ArrayList<MediaPlayerWrapper> music = new ArrayList<MediaPlayerWrapper>();
	/** The tracks that play(...) has opened, by file name, so each is opened once. */
	final HashMap<String, AbstractDataTypeX> tracks = new HashMap<String, AbstractDataTypeX>();
	/** The sound effects that play(name, pitch, volume) has loaded, by file name, so each is loaded once. */
	final HashMap<String, SoundEffect> effects = new HashMap<String, SoundEffect>();

	public SoundManager(Context context) {
		this.context = context;
		// At most 16 effects play at once. The last argument is SoundPool's sample-rate quality,
		// which Android ignores.
		soundPool = new SoundPool(16, AudioManager.STREAM_MUSIC, 100);
		// Loading is asynchronous; the listener finds each sound in sounds by its sample id once
		// it is ready.
		soundPool.setOnLoadCompleteListener(new SoundLoadListener(this));
		audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
	}

	public static SoundManager getInstance() {
		return (SoundManager) Sound.getInstance();
	}

	private AssetFileDescriptor openAsset(String name) throws IOException {
		// Asset paths are relative, so "/a.ogg" is opened as "a.ogg".
		return context.getAssets().openFd(name.startsWith("/") ? name.substring(1) : name);
	}

	/**
	 * Loads the sound effect asset into the pool.
	 */
	public SoundEffect newSound(String name) {
		try {
			AssetFileDescriptor fd = openAsset(name);
			// The sample id returned here is the key in sounds.
			int soundId = soundPool.load(fd, 1);
			fd.close();
			SoundPoolSound sound = new SoundPoolSound(soundPool, audioManager, soundId);
			// sounds is static, so every SoundManager shares it.
			sounds.put(soundId, sound);
			return sound;
		} catch (IOException e) {
			// A missing asset throws rather than returning null.
			throw new RuntimeException("Can't load sound " + name, e);
		}
	}

	/**
	 * Opens the music asset in a prepared player.
	 */
	public AbstractDataTypeX newMusic(String name) {
		MediaPlayer player = new MediaPlayer();
		try {
			AssetFileDescriptor fd = openAsset(name);
			// The offset and length are needed because openFd gives a descriptor into the package
			// file; the whole descriptor would be the package.
			player.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
			fd.close();
			// Prepared synchronously, so the track can play as soon as it is returned.
			player.prepare();
		} catch (IOException e) {
			throw new RuntimeException("Can't load music " + name, e);
		}
		MediaPlayerWrapper track = new MediaPlayerWrapper(this, player);
		// Kept in music so that stopMusic can reach it.
		music.add(track);
		return track;
	}

	/**
	 * Plays a music file at volume percent (100 is full), first stopping all other sound when
	 * stopOthers is set. While music is switched off (AudioSettings.musicEnabled) it does nothing,
	 * not even the stop, as SoundPlayAction does nothing (a guess). The tag, group and fade-in are
	 * not used by this platform.
	 */
	public void play(String soundFile, String tag, String groupName, int volume, boolean loop, boolean fadeIn, boolean stopOthers) {
		if (!AudioSettings.musicEnabled)
			return;
		if (stopOthers)
			stop();
		// Each file is opened once; later calls reuse the same track.
		AbstractDataTypeX track = tracks.get(soundFile);
		if (track == null) {
			track = newMusic(soundFile);
			tracks.put(soundFile, track);
		}
		// Percent to a 0 to 1 scale: 50 gives 0.5.
		track.setVolume(volume / 100.0f);
		track.setLooping(loop);
		track.resume();
	}

	/**
	 * Plays a music file with a tag (TriggerAction) at full volume, looping, fading in and
	 * stopping all other sound. A guess: TriggerAction shows only a name and a second string.
	 */
	public void play(String soundFile, String tag) {
		play(soundFile, tag, "", 100, true, true, true);
	}

	/**
	 * Plays a sound effect file once at pitch and volume percent (100 is the file's own rate, and
	 * full volume), as scripts ask (SoundPlayAction2).
	 */
	public void play(String soundName, int pitch, int volume) {
		// Each file name is loaded once and then reused.
		SoundEffect effect = effects.get(soundName);
		if (effect == null) {
			effect = newSound(soundName);
			effects.put(soundName, effect);
		}
		// Example: pitch 150 plays at rate 1.5, and volume 80 plays at 0.8.
		effect.play(volume / 100.0f, pitch / 100.0f);
	}

	public void stop() {
		// Only the streams recorded in activeStreams are stopped; the list is emptied afterwards.
		for (int i = 0; i < activeStreams.size; i++)
			soundPool.stop(activeStreams.get(i));
		activeStreams.clear();
		stopMusic();
	}

	/** Stops every music track that is playing. */
	public void stopMusic() {
		for (int i = 0; i < music.size(); i++) {
			// Only players that are playing get stop.
			if (music.get(i).isPlaying())
				music.get(i).stop();
		}
	}
}
