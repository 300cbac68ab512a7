package unnamed;

/**
 * A scene the game runs; current is the one running, or null before any has started.
 */
public class Assets {
	public static Assets current;
	public GameObject[] objects = new GameObject[0];
	/** The scene's script variables (the scripts' globals). */
	public TypedValueArray variables = new TypedValueArray();

	public TypedValueArray getVariables() {
		return variables;
	}

	/**
	 * Adds object to the end of this scene's objects.
	 */
	public void register(GameObject object) {
		GameObject[] grown = new GameObject[objects.length + 1];
		System.arraycopy(objects, 0, grown, 0, objects.length);
		grown[objects.length] = object;
		objects = grown;
	}
}
