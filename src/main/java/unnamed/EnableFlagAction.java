package unnamed;

public class EnableFlagAction extends Action {
	public boolean enabled = false;
	
	@Override
	public void execute(GameResources owner, ActionContext context, Continuation continuation) {
		GameObject actor = context.getActor();
		if (actor != null) {
			actor.getBody().setEnabled(enabled);
		}
		// The chain continues even when there is no actor.
		continuation.next();
	}

	@Override
	public void readFrom(DataReader r) {
		enabled = r.readBoolean();
	}
}
