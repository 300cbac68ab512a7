package unnamed;

/**
 * A script record: the script an event runs and the object it runs for. GameResources keeps the
 * records read from db.bin by index. The record's data is its local flags (a boolean array) and then
 * its script block (Continuation.read).
 */
public class ActionContext {
	public Continuation script;
	/** The object the script runs for (its owner), or null. */
	public GameObject object;
	public GameObject parent;
	public boolean[] flags = new boolean[0];

	public ActionContext() {
	}

	public ActionContext(GameObject object) {
		this.object = object;
	}

	public void setOwner(GameObject object) {
		this.object = object;
	}

	public GameObject getObject() {
		return this.object;
	}

	/**
	 * The script graph this record runs: the record itself.
	 */
	public ActionContext getFrame() {
		return this;
	}

	/**
	 * The graph's name, which is its owner's; empty for a script that runs for no object.
	 */
	public String getName() {
		return this.object == null ? "" : this.object.name;
	}

	/**
	 * Order matters: the flags come first in the record, then the script block. Each read makes a
	 * new Continuation.
	 */
	public void read(DataReader reader) {
		this.flags = reader.readBooleans();
		this.script = new Continuation();
		this.script.read(reader);
	}

	/**
	 * Runs the script from its start; a script left waiting is ticked by Conditions.tickAll until it
	 * ends.
	 */
	public void run() {
		// A record that was never read has no script, so running it does nothing.
		if (this.script != null) {
			this.script.run(GameResources.getInstance(), this);
		}
	}

	/**
	 * Restarts the script.
	 */
	public void reset() {
		// Restarting is the same as running again from the start.
		run();
	}
}
