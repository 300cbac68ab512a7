package unnamed;

/**
 * Loads audio by asset name through the platform's sound service (SoundManager), which opens the
 * asset and hands back the player for it.
 */
public class AudioLoader {
	public static AbstractDataTypeX loadMusic(String name) {
		AbstractDataTypeX music = SoundManager.getInstance().newMusic(name);
		// Stamps the asset name on the player, as AudioResource.name promises for everything
		// loaded.
		music.name = name;
		return music;
	}

	public static SoundEffect loadSound(String name) {
		SoundEffect sound = SoundManager.getInstance().newSound(name);
		// Same as for music: the sound carries the asset name it was loaded under.
		sound.name = name;
		return sound;
	}
}
