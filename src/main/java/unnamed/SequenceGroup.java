package unnamed;

import java.util.Vector;

/**
 * The script sequences started together by GameResources.spawnGroup, in order.
 */
public class SequenceGroup {
	public Vector sequences = new Vector();

	/**
	 * elementAt throws for an index outside 0 to size()-1. The caller gets an Object and casts it
	 * itself.
	 */
	public Object get(int index) {
		return sequences.elementAt(index);
	}

	public int size() {
		return sequences.size();
	}
}
