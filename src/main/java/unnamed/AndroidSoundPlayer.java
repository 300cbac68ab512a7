package unnamed;

import java.util.HashMap;

/**
 * The channel sound player on Android (Engine.provideSoundPlayer): a channel plays one of the game's
 * sound effects at a time, through the game's own sound path (GameResources and SoundManager's pool).
 * Guesses, as the callers show only numbers: volume and frequency are percent (100 is full volume and
 * the file's own rate), and playSound's soundType, soundTag and soundTimes are not used (it plays once,
 * at full volume). The hooks onStop, onTick and onCustom, which scripts use for outside SDKs (the "360"
 * exit, login and score upload), keep SoundPlayer's no-op defaults: those sign-in and score services
 * are not rebuilt.
 */
public class AndroidSoundPlayer extends SoundPlayer {
	/** The sound each channel plays, by channel id. */
	final HashMap<String, SoundEffect> channels = new HashMap<String, SoundEffect>();

	public void playSound(String channelId, String soundName, String soundType, String soundTag, int soundTimes) {
		// A channel plays one sound at a time, so whatever it was playing stops first.
		stop(channelId);
		SoundManager.getInstance().play(soundName, 100, 100);
		// The channel keeps the pool's effect for this name, which updateAt and stop then act on.
		channels.put(channelId, SoundManager.getInstance().effects.get(soundName));
	}

	/**
	 * Plays the sound effect with this index in GameResources.
	 */
	public void playAt(int channelId, int soundName, int volume) {
		// Int ids share the map with string ids, so channel 3 and channel "3" are the same
		// channel.
		stop(String.valueOf(channelId));
		SoundEffect sound = GameResources.getInstance().getSoundObj(soundName);
		// Volume is percent, so 50 plays at 0.5.
		sound.play(volume / 100.0f, 1);
		channels.put(String.valueOf(channelId), sound);
	}

	public void updateAt(int channelId, int frequency, int volume) {
		SoundEffect sound = channels.get(String.valueOf(channelId));
		if (sound != null) {
			// Percent to a factor: frequency 200 gives pitch 2.0, and volume 80 gives 0.8.
			sound.setPitch(frequency / 100.0f);
			sound.setVolume(volume / 100.0f);
		}
	}

	/**
	 * cancelReason and stickMux are not used.
	 */
	public void stopAt(int channelId, int cancelReason, int stickMux) {
		stop(String.valueOf(channelId));
	}

	public void stopAll() {
		for (SoundEffect sound : channels.values()) {
			sound.stop();
		}
		// Cleared after stopping, so a later stop on any channel finds nothing.
		channels.clear();
	}

	private void stop(String channelId) {
		// remove gives null for a channel with no sound, so stopping an idle channel does nothing.
		SoundEffect sound = channels.remove(channelId);
		if (sound != null) {
			sound.stop();
		}
	}
}
