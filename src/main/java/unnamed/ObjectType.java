package unnamed;

/**
 * A kart model type of the game settings (GameSettings.objectTypes).
 */
public class ObjectType {

	/**
	 * Its reader is the kart model descriptor in Unit.2.java, which does not compile yet; this
	 * refuses until the two are joined instead of copying it.
	 */
	public void readFrom(DataReader reader) {
		throw new UnsupportedOperationException("ObjectType: to be joined with the kart model descriptor in Unit.2.java");
	}
}
