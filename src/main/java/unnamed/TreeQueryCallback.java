package unnamed;

/**
 * Receives each leaf of the broadphase tree (DynamicTree.query) whose box overlaps the query box.
 */
public interface TreeQueryCallback {
	/** Returns false to stop the query. */
	boolean visit(int proxyId);
}
