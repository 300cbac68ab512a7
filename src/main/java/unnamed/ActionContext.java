package unnamed;

/**
 * A script record: the script an event runs and the object it runs for. GameResources keeps the
 * records read from db.bin by index.
 */
public class ActionContext {

	/**
	 * The script layout is not known yet (the script action classes are not joined), so this
	 * refuses instead of guessing it.
	 */
	public void read(DataReader reader) {
		throw new UnsupportedOperationException("ActionContext: the script record layout is not known yet");
	}
}
