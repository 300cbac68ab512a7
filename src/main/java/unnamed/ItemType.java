package unnamed;

/**
 * An item type of the game settings (GameSettings.itemTypes).
 */
public class ItemType {

	/**
	 * Reads nothing: nothing in the sources uses a value of an item type, so its entry in the
	 * settings is empty (a guess, the plainest layout) and the settings' count alone says how many
	 * there are.
	 */
	public void readFrom(DataReader reader) {
	}
}
