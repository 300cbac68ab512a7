package unnamed;

public class SkipAction extends Action {
	
	@Override
	public void execute(GameResources gameResources, ActionContext node, Continuation context) {

		// Skips instead of proceeding. There is no packet data to read.
		context.skip();
	}

	@Override
	public void read(DataReader packet) {
		
	}
	
}
