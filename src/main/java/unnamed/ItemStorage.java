package unnamed;

public interface ItemStorage {
	/**
	 * Proxy-id access to the stored boxes and their user values.
	 */
	AABB getPaddedBox(int proxyId);

	Object getUserData(int proxyId);

	boolean moveProxy(int proxyId, AABB box, Vector2D displacement);

	void query(TreeQueryCallback callback, AABB box);

	void destroyProxy(int proxyId);

	int createProxy(AABB box, Object userData);
}
