package unnamed;

/**
 * A script value naming a game object: stored as an index into GameResources.objects (-1 for
 * none) and resolved when first asked for; setting target points it elsewhere.
 */
public class TargetRef {
	public GameObject target;
	public int index = -1;

	public GameObject get() {
		// Resolved only once. After that index is not read again, so changing index alone does not
		// move the target.
		if (target == null && index >= 0) {
			target = GameResources.getInstance().objects[index];
		}
		return target;
	}

	public void read(DataReader reader) {
		index = reader.readInt();
	}
}
