package unnamed;

import java.util.Hashtable;

/**
 * Holds the script sequence groups by id, for GameResources.spawnGroup.
 */
public class SequenceRegistry {
	private static SequenceRegistry instance;
	public Hashtable groups = new Hashtable();

	public static SequenceRegistry getInstance() {
		if (instance == null) {
			instance = new SequenceRegistry();
		}
		return instance;
	}

	/**
	 * Keys are Integer objects, so groups must be put with Integer keys. An unknown id gives null.
	 */
	public Object get(int id) {
		return groups.get(new Integer(id));
	}
}
