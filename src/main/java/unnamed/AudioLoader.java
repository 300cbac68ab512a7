package unnamed;

/**
 * Loads audio by asset name. Loading is lazy: the resource keeps only the name, and playing it is
 * the platform's work, so loading opens no file and a name with no file still loads.
 */
public class AudioLoader {
	public static AbstractDataTypeX loadMusic(String name) {
		AbstractDataTypeX music = new AbstractDataTypeX();
		music.name = name;
		return music;
	}

	public static SoundEffect loadSound(String name) {
		SoundEffect sound = new SoundEffect();
		sound.name = name;
		return sound;
	}
}
