package unnamed;

public interface ItemStorage {
	/**
	 * Slot-indexed access to stored items and their values.
	 */
	AABB itemAt(int slot);

	Object valueAt(int slot);

	boolean canPlace(int slot, AABB instance, Vector2D slotInfo);

	void bindTo(TreeQueryCallback instance, AABB slotInfo);

	void removeAt(int slot);

	int setValue(AABB instance, Object value);
}
