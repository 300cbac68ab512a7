package unnamed;

/**
 * An item type of the game settings (GameSettings.itemTypes).
 */
public class ItemType {

	/**
	 * The layout is not known yet (nothing in the sources reads or uses an item type), so this
	 * refuses instead of guessing it.
	 */
	public void readFrom(DataReader reader) {
		throw new UnsupportedOperationException("ItemType: the item type layout is not known yet");
	}
}
