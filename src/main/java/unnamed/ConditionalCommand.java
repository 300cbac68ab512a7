/*
 * Script condition that reads no data and holds exactly while Clock.isRunning() returns true.
 */
package unnamed;

public class ConditionalCommand extends Condition {

	@Override
	public void read(DataReader reader) {
	}

	@Override
	public boolean evaluate(GameResources gameResources,ActionContext actionContext, Continuation continuation) {
		return Clock.isRunning();
	}

}
