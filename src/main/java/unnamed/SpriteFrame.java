package unnamed;

/**
 * One entry of a SpriteSequence: the view drawn while the entry is selected and the one drawn
 * while it is not.
 */
public class SpriteFrame extends NamedEntity {
	public GameObject activeView;
	public GameObject inactiveView;

	/**
	 * Reads the active view, then the inactive one, each through GameObject.create.
	 */
	public void load(DataReader reader) {
		// Order matters: the active view is read first and the inactive one second, as the data
		// stores them.
		activeView = GameObject.create(reader);
		inactiveView = GameObject.create(reader);
	}

	public void setFrame(int frame) {
		// Both views get the frame, so changing the selection shows the same frame.
		activeView.setFrame(frame);
		inactiveView.setFrame(frame);
	}

	public void reset() {
		// Both views are reset together.
		activeView.reset();
		inactiveView.reset();
	}
}
