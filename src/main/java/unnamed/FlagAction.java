/*
 * Sets Clock's switch from a flag read from data, copies the resulting switch state into boolean
 * slot 218 of the resources, then continues.
 */
package unnamed;

public class FlagAction extends Action {

	public boolean enabled;

	public FlagAction() {
	}
	
	@Override
	public void execute(GameResources resources,ActionContext context,Continuation continuation){
		Clock.setSwitch(enabled);
		resources.boolA[218]=Clock.switchState;
		continuation.proceed();
	}
	@Override
	public void read(DataReader reader) {
		enabled=reader.readBoolean();
	}
}
