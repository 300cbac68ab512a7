package unnamed;

/**
 * A block of script actions run in order. It is also the continuation its actions are given: an
 * action calls proceed when it is done and the block runs the next one; an action that does not
 * proceed (a false condition, a wait) holds the block at it, and tick runs that action again.
 * skip ends the block at once. When the last action has proceeded the block resets; a block does
 * not proceed the continuation it was run with, the block subclasses that are actions do that.
 * <p>
 * A block run with an outer block (a branch's arm, a repeat's body) that is left waiting is the
 * outer block's inner block: the outer block waits for it, its tick runs the inner block on, and a
 * proceed that comes meanwhile is held until the inner block ends. Each action proceeds its block
 * once: a second proceed from it (a branch whose arm is one action that proceeded already) is
 * dropped. No source shows which of two proceeds counts; the first is kept (a guess).
 */
public class Continuation extends Action {
	/** Not running. */
	public static final byte IDLE = 0;
	/** Running, or waiting at children[cursor]. */
	public static final byte RUNNING = 1;
	/** Ended by skip. */
	public static final byte SKIPPED = 3;

	public Action[] children = new Action[0];
	public int cursor = 0;
	public byte mode = IDLE;
	public GameResources resources;
	public ActionContext context;
	/** The inner block this one waits for, or null. */
	Continuation inner;
	/** A proceed that came while the inner block ran. */
	boolean held;
	/** The index of the action whose execute runs now, the one action that may proceed. */
	int running = -1;

	public void execute(GameResources resources, ActionContext context, Continuation outer) {
		this.resources = resources;
		this.context = context;
		// Every field is reset, so an inner block or a held proceed from an earlier run does not
		// carry over.
		this.cursor = 0;
		this.mode = RUNNING;
		this.inner = null;
		this.held = false;
		runCurrent();
		// Linked to the outer block only while still waiting; a block that ends at once needs no
		// ticking.
		if (isRunning() && outer != null) {
			outer.inner = this;
		}
	}

	/**
	 * Runs the record's script from its start with no outer continuation; if it is left waiting,
	 * Conditions.tickAll runs it on from there each tick until it ends.
	 */
	public void run(GameResources resources, ActionContext context) {
		execute(resources, context, null);
		// Only the record's own script is registered for ticking; any other block run with this
		// context is not.
		if (isRunning() && context.script == this) {
			Conditions.register(context);
		}
	}

	private void runCurrent() {
		if (this.cursor < this.children.length) {
			// Saved and restored because an action that proceeds inside execute runs the next
			// action from within this call.
			int caller = this.running;
			this.running = this.cursor;
			this.children[this.cursor].execute(this.resources, this.context, this);
			this.running = caller;
		} else {
			// Past the last action the block goes idle with cursor back at 0.
			resetState();
		}
	}

	/**
	 * The current action is done: runs the next one.
	 */
	public void proceed() {
		// A proceed from any action but the current one, or after skip or the end, is dropped, so
		// each action moves the block at most one step.
		if (this.mode != RUNNING || this.running != this.cursor) {
			return;
		}
		// The cursor stays put until the inner block ends; tick then moves it on.
		if (this.inner != null) {
			this.held = true;
			return;
		}
		this.cursor++;
		runCurrent();
	}

	/**
	 * Ends the block without running the actions after the current one.
	 */
	public void skip() {
		// Only the mode changes: proceed then does nothing and isRunning is false.
		this.mode = SKIPPED;
	}

	/**
	 * Runs on the inner block, then the held proceed once it has ended; else runs again the action
	 * the block waits at, if it waits. A block that should repeat runs again from its start.
	 */
	public void tick() {
		if (this.inner != null) {
			this.inner.tick();
			if (!this.inner.isRunning()) {
				this.inner = null;
				if (this.held) {
					this.held = false;
					this.cursor++;
					runCurrent();
				}
			}
		} else if (this.mode == RUNNING && this.cursor < this.children.length) {
			runCurrent();
		}
		// A loop, not an if: a repeating block whose run ends at once starts again in the same
		// tick.
		while (shouldRepeat()) {
			this.mode = RUNNING;
			runCurrent();
		}
	}

	public boolean isRunning() {
		return this.mode == RUNNING;
	}

	/**
	 * Called when the last action has proceeded.
	 */
	public void resetState() {
		this.cursor = 0;
		this.mode = IDLE;
	}

	/**
	 * RepeatNode's resetState sets mode 4: the block runs again.
	 */
	public boolean shouldRepeat() {
		return this.mode == 4;
	}

	public void read(DataReader reader) {
		readChildren(reader);
	}

	/**
	 * A short count, then each action as ScriptRegistry reads it.
	 */
	public void readChildren(DataReader reader) {
		this.children = new Action[reader.readShort()];
		for (int i = 0; i < this.children.length; i++) {
			this.children[i] = ScriptRegistry.readAction(reader);
		}
	}

	public void readBase(DataReader reader) {
		readChildren(reader);
	}
}
