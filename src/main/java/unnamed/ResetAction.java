/*
 * Action with no data that calls SequenceRunner.jumpFirstActive and then proceeds.
 */
package unnamed;

public class ResetAction extends Action {

	@Override
	public void execute(GameResources gameResources,
			ActionContext context, Continuation continuation) {
		
		SequenceRunner.jumpFirstActive();
		continuation.proceed();
	}

	@Override
	public void read(DataReader packet) {
		
	}
}
