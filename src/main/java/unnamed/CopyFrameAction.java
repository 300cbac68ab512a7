package unnamed;

public class CopyFrameAction extends Action {
	public int slot;

	@Override
	public void execute(GameResources next, ActionContext cxt, Continuation cont) {
		// Restart the stored context with the current owner and data
		ActionContext copy = (ActionContext) GameResources.getInstance().contexts.elementAt(slot);
		if (copy != null) {
			copy.owner = cxt.owner;
			copy.data = cxt.data;
			copy.reset();
		}
		// Resumes right away; the reset context is not awaited.
		cont.resume();
	}

	@Override
	public void read(DataReader br) {
		slot = br.readShort();
	}
}
