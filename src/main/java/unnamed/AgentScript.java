package unnamed;

/**
 * An agent of GameResources: a group of scene objects started by id (spawnAgent) and run by the
 * world.
 */
public class AgentScript extends Sequence {

	/**
	 * The agent's data layout is not known yet (no reader of its objects is in the sources), so
	 * this refuses instead of guessing it.
	 */
	public void read(DataReader reader) {
		throw new UnsupportedOperationException("AgentScript: the agent data layout is not known yet");
	}
}
