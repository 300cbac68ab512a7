package unnamed;

/**
 * A physics scene template of GameResources (boxes), read from db.bin.
 */
public class SceneTemplate {

	/**
	 * The layout is not known yet (the physics scene classes are not joined), so this refuses
	 * instead of guessing it.
	 */
	public void read(DataReader reader) {
		throw new UnsupportedOperationException("SceneTemplate: the physics scene template layout is not known yet");
	}
}
