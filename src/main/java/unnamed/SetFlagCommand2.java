package unnamed;

public class SetFlagCommand2 extends Action {

	public int index;

	public boolean enabled = false;

	@Override
	public void execute(GameResources gameResources,ActionContext actionContext, Continuation continuation) {
		// With no flags in the context the flag is not set, but execution still continues.
		if (actionContext.flags != null) {
			actionContext.flags[index] = enabled;
		}
		continuation.proceed();
		
	}

	@Override
	public void read(DataReader reader) {
		index = reader.readShort();
		enabled = reader.readBoolean();
	}

}
