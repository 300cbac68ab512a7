package unnamed;

/**
 * An agent of GameResources: an event script started by id (spawnAgent, triggerEvent), and the
 * sized, drawn group of objects it runs for (SpriteEntry draws it, the world steps and draws it).
 * Its data is one ActionContext record, then its group as Sequence.load reads it: the area as four
 * ints, a short count and that many objects through GameObject.create.
 */
public class AgentScript extends Sequence {
	public ActionContext context = new ActionContext();

	/** Reads the record, which is the agent's one step, then the group. */
	public void read(DataReader reader) {
		this.context.read(reader);
		// The agent has exactly one step, its own record, so steps is replaced by a one-element
		// array.
		this.steps = new ActionContext[] { this.context };
		// The group follows the record in the data.
		load(reader);
	}
}
