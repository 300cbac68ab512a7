package unnamed;

/**
 * Base of the scene objects. Each kind says its type id, layer and whether it can be selected,
 * draws itself, takes a state and a value array, and copies itself; copies get generated names.
 * update, refresh and reset do nothing here; kinds that change over time, rebuild derived state
 * or have a start state to return to override them.
 */
public abstract class GameObject {
	public String name;

	public abstract int getTypeId();

	public abstract int getLayer();

	public abstract boolean isSelectable();

	public abstract void setState(int state, boolean animated);

	public abstract void setValues(short[] values);

	public abstract void draw(Canvas2 canvas);

	public abstract GameObject copy();

	/**
	 * Subclasses read their own fields after calling this. The fields every object shares are not
	 * known yet (no reader of them is in the sources), so this refuses instead of guessing them.
	 */
	public void load(DataReader reader) {
		throw new UnsupportedOperationException("GameObject: the common object fields are not known yet");
	}

	protected void copyTo(GameObject o) {
		o.name = this.name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * This object's name followed by n, for the n-th copy.
	 */
	public String makeName(int n) {
		return this.name + n;
	}

	public void update(int delta) {
	}

	public void refresh() {
	}

	public void reset() {
	}
}
