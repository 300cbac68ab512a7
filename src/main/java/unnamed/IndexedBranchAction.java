/*
 * Continuation whose subclass picks one child by index. An out-of-range index, including a
 * negative one, runs no child. The outer continuation proceeds in every case, after any child's
 * execute returns. read takes the base data, then the subclass data, in that order.
 */
package unnamed;

public abstract class IndexedBranchAction extends Continuation {
	@Override
	public void execute(GameResources resources, ActionContext context, Continuation outer) {
		int index = selectChildIndex(resources, context, outer);
		if (index >= 0 && index < this.children.length) {
			this.children[index].execute(resources, context, outer);
		}
		outer.proceed();
	}

	@Override
	public void read(DataReader d) {
		super.readBase(d);
		readChildData(d);
	}

	public abstract int selectChildIndex(GameResources resources, ActionContext context, Continuation continuation);

	public abstract void readChildData(DataReader reader);
}
