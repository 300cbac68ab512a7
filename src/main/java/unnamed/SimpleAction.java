package unnamed;

public class SimpleAction extends Action {
	public int actionId;
	public SimpleAction(){
		actionId = 0;
	}
	@Override
	public void execute(GameResources dataC, ActionContext actionCtx,Continuation thread){
		// Fires the clock trigger. The id read from the stream is not used here.
		Clock2.trigger();
		thread.proceed();
	}
	@Override
	public void read(DataReader reader) {
		actionId = reader.readByte();
	}
}
