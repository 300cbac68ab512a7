package unnamed;

public interface ItemStorage {
	/**
	 * Slot-indexed access to stored items and their values.
	 */
	Item itemAt(int slot);

	Object valueAt(int slot);

	boolean canPlace(int slot, Item instance, StateBlock slotInfo);

	void bindTo(ItemHolder instance, Item slotInfo);

	void removeAt(int slot);

	int setValue(Item instance, Object value);
}
