package unnamed;

public class FlagAction extends Action {

	public boolean enabled;

	public FlagAction() {
	}
	
	@Override
	public void execute(GameResources dataC,ActionContext actionCtx,Continuation thread){
		// Mirrors the clock switch into flag slot 218 so scripts can read it.
		Clock.setSwitch(enabled);
		dataC.boolA[218]=Clock.switchState;
		thread.proceed();
	}
	@Override
	public void read(DataReader reader) {
		enabled=reader.readBoolean();
	}
}
