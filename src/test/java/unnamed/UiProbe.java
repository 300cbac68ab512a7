package unnamed;

/**
 * A scene object for the UI tests that writes down how its container updates and draws it.
 */
public class UiProbe extends GameObject {
	String tag;
	UiCanvas log;
	public java.util.List<String> updates = new java.util.ArrayList<String>();

	public UiProbe(String name, UiCanvas log) {
		this.tag = name;
		this.log = log;
	}

	public int getTypeId() {
		return -1;
	}

	public int getLayer() {
		return 0;
	}

	public boolean isSelectable() {
		return true;
	}

	public void setState(int state, boolean animated) {
	}

	public void setValues(short[] values) {
	}

	public void update(int delta) {
		updates.add("tick " + delta);
	}

	public void update(int index, int cell, int delta, int count) {
		updates.add("item " + index + " cell " + cell + " of " + count);
	}

	public void draw(Canvas2 canvas) {
		log.mark(tag);
	}

	public void draw(Canvas2 canvas, int x, int y, int index, int cell) {
		log.calls.add(tag + " item " + index + " cell " + cell + " at " + x + "," + y);
	}

	public GameObject copy() {
		return new UiProbe(tag, log);
	}
}
