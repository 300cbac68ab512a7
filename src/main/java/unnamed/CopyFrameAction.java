package unnamed;

public class CopyFrameAction extends Action {
	public int slot;

	@Override
	public void execute(GameResources next, ActionContext cxt, Continuation cont) {
		// Restart the stored context with the current owner and data
		ActionContext copy = (ActionContext) GameResources.getInstance().records.elementAt(slot);
		if (copy != null) {
			copy.object = cxt.object;
			copy.flags = cxt.flags;
			copy.reset();
		}
		// Resumes right away; the reset context is not awaited.
		cont.proceed();
	}

	@Override
	public void read(DataReader br) {
		slot = br.readShort();
	}
}
