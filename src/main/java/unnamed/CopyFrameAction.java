package unnamed;

public class CopyFrameAction extends Action {
	public int slot;

	@Override
	public void execute(GameResources resources, ActionContext cxt, Continuation cont) {
		// Restart the stored context with the current owner and data
		ActionContext stored = (ActionContext) GameResources.getInstance().records.elementAt(slot);
		if (stored != null) {
			stored.object = cxt.object;
			stored.flags = cxt.flags;
			stored.reset();
		}
		// Resumes right away; the reset context is not awaited.
		cont.proceed();
	}

	@Override
	public void read(DataReader br) {
		slot = br.readShort();
	}
}
