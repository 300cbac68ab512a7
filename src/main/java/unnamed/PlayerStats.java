package unnamed;

/**
 * The player's shared on/off state, which scripts flip (ToggleByteAction).
 */
public class PlayerStats {
	private static PlayerStats instance;
	public boolean on = false;

	/**
	 * Made on the first call, and the same instance is returned after that.
	 */
	public static PlayerStats getInstance() {
		if (instance == null) {
			instance = new PlayerStats();
		}
		return instance;
	}

	/**
	 * Flips the state.
	 */
	public void toggle() {
		on = !on;
	}
}
