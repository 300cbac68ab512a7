package unnamed;

/**
 * An agent of GameResources: an event script started by id (spawnAgent, triggerEvent). Its data is
 * one ActionContext record.
 */
public class AgentScript extends Sequence {
	public ActionContext context = new ActionContext();

	public void read(DataReader reader) {
		this.context.read(reader);
	}

	public void run() {
		this.context.fire();
	}
}
