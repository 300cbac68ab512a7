package unnamed;

public class ResetAction extends Action {

	@Override
	public void execute(GameResources gameResources,
			ActionContext actionNode, Continuation context) {
		
		// Calls SequenceRunner.jumpFirstActive, then continues. The packet carries no data.
		SequenceRunner.jumpFirstActive();
		context.proceed();
	}

	@Override
	public void read(DataReader packet) {
		
	}
}
