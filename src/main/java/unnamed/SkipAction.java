/*
 * Action with no data whose execute calls skip on the continuation and never proceed.
 */
package unnamed;

public class SkipAction extends Action {
	
	@Override
	public void execute(GameResources gameResources, ActionContext context, Continuation continuation) {

		continuation.skip();
	}

	@Override
	public void read(DataReader packet) {
		
	}
	
}
