package unnamed;

/**
 * A scene the game runs; current is the one running, or null before any has started.
 */
public class Assets {
	public static Assets current;
	public GameObject[] objects = new GameObject[0];
}
