package unnamed;

/**
 * Orders game objects by their relation to a source camera chain, which is set before comparing.
 */
public interface Comparator2 {
	int compare(Object first, Object second);

	/**
	 * Call this before compare.
	 */
	void setSource(JointChain source);
}
