package unnamed;

/**
 * Turns a game object into another through the object its delegate reference resolves.
 */
public abstract class ItemTransformer {
	/** The reference that finds the object to work on, from the item given. */
	public ResourceRef delegate = new ResourceRef();

	/**
	 * The object this transformer makes from item, or null when there is none.
	 */
	public abstract GameObject transformItem(GameObject item);
}
