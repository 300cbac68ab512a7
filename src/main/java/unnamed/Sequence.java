package unnamed;

/**
 * A group of scene objects: updating it updates each child, rendering it draws each child, in
 * order.
 */
public class Sequence extends GameObject implements Cloneable {
	/** The area a layout container spreads its children over. */
	public int posX, posY, width, height;
	/** The script records that spawning the group runs, in order (GameResources.updateAll). */
	public ActionContext[] steps = new ActionContext[0];

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	public GameObject getChild(int i) {
		// No bounds check: an i outside children throws.
		return children[i];
	}

	public ActionContext getStep(int i) {
		return steps[i];
	}

	/** Refreshing a group refreshes each of its objects. */
	public void refresh() {
		for (int i = 0; i < children.length; i++) {
			children[i].refresh();
		}
	}

	/**
	 * Children update in array order, so a later child sees the changes an earlier one made in the
	 * same tick.
	 */
	public void update(int delta) {
		for (int i = 0; i < children.length; i++) {
			children[i].update(delta);
		}
	}

	public void render(Canvas2 canvas) {
		for (int i = 0; i < children.length; i++) {
			children[i].draw(canvas);
		}
	}

	/**
	 * A group drawn as a child of another renders.
	 */
	public void draw(Canvas2 canvas) {
		render(canvas);
	}

	/**
	 * Reads the area as four ints, then a short count and that many children, each through
	 * GameObject.create. GameObject.load reads nothing, so it is not called.
	 */
	public void load(DataReader reader) {
		posX = reader.readInt();
		posY = reader.readInt();
		width = reader.readInt();
		height = reader.readInt();
		// A negative count from the data throws NegativeArraySizeException. A count of zero gives
		// a group that updates and draws nothing.
		children = new GameObject[reader.readShort()];
		for (int i = 0; i < children.length; i++) {
			children[i] = GameObject.create(reader);
		}
	}

	/**
	 * A plain group is no kind of GameObject.create; the layout containers return their own.
	 */
	public int getTypeId() {
		return 0;
	}

	public int getLayer() {
		return 0;
	}

	/** The group itself is not picked; its children are. */
	public boolean isSelectable() {
		return false;
	}

	/**
	 * Every child gets the same state and flag, so nested groups pass it down to the leaves.
	 */
	public void setState(int state, boolean animated) {
		for (int i = 0; i < children.length; i++) {
			children[i].setState(state, animated);
		}
	}

	public void setValues(short[] values) {
		for (int i = 0; i < children.length; i++) {
			children[i].setValues(values);
		}
	}

	public void release() {
		for (int i = 0; i < children.length; i++) {
			children[i].release();
		}
	}

	/**
	 * A field-by-field copy of this group, of its own class, with each child copied.
	 */
	public GameObject copy() {
		Sequence c;
		try {
			// Object.clone copies fields shallowly. The area ints come across as values, but steps
			// stays one array shared by both groups. children is replaced below so that the two
			// groups do not share children.
			c = (Sequence) clone();
		} catch (CloneNotSupportedException e) {
			throw new IllegalStateException(e.toString());
		}
		// A copy keeps its own locals, not the original's.
		c.variables = variables.copy();
		c.children = new GameObject[children.length];
		for (int i = 0; i < children.length; i++) {
			c.children[i] = children[i].copy();
		}
		return c;
	}
}
