package unnamed;

/**
 * A point of a spawn path and the time at which the path reaches it.
 */
public class PathKey {
	public float time;
	/**
	 * Not created here; it stays null until assigned.
	 */
	public Vector3 position;
}
