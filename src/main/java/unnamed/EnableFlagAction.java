/*
 * Script action that sets the context object's body enabled state to the flag read from the
 * stream, then continues the script.
 */
package unnamed;

public class EnableFlagAction extends Action {
	public boolean enabled = false;
	
	@Override
	public void execute(GameResources owner, ActionContext context, Continuation continuation) {
		GameObject actor = context.getObject();
		if (actor != null) {
			actor.getBody().setEnabled(enabled);
		}
		// proceed is called even when there is no object, so the script goes on either way.
		continuation.proceed();
	}

	@Override
	public void read(DataReader r) {
		enabled = r.readBoolean();
	}
}
