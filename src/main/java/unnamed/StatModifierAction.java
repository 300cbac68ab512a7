/*
 * Action that sets or adds to the context object's stat. Modes 0 and 1 replace it, and 2 and 3 add
 * to it. Modes 0 and 2 use amount itself, while 1 and 3 use the scaled variable that amount names,
 * truncated to int. Other modes and a missing object change nothing.
 */
package unnamed;

public class StatModifierAction extends Action {
	public byte mode = 0;
	public int amount = 0;

	@Override
	public void execute(GameResources resources, ActionContext context, Continuation outer) {
		GameObject object = context.getObject();
		if (object != null) {
			switch (mode) {
			case 0:
				object.setStat(amount);
				break;
			case 1:
				object.setStat((int) resources.getScaled(amount));
				break;
			case 2:
				object.setStat(object.getStat() + amount);
				break;
			case 3:
				object.setStat((int) (object.getStat() + resources.getScaled(amount)));
				break;
			default:
				break;
			}
		}
		outer.proceed();
	}

	@Override
	public void read(DataReader d) {
		this.mode = d.readByte();
		this.amount = d.readShort();
	}
}
