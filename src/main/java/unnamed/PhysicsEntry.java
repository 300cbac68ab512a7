package unnamed;

/**
 * One physics entry of an animation frame (GameResources.vectorList and vectorGrid), read from
 * db.bin.
 */
public class PhysicsEntry {

	/**
	 * The layout is not known yet (the physics classes are not joined), so this refuses instead of
	 * guessing it.
	 */
	public void read(DataReader reader) {
		throw new UnsupportedOperationException("PhysicsEntry: the physics entry layout is not known yet");
	}
}
