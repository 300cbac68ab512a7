/*
 * Action that sets boolA[flagIndex] true when InputState.spare is 1, false when it is 2, and
 * leaves it unchanged otherwise, then continues.
 */
package unnamed;

public class SwitchFlagAction extends Action {

	public short flagIndex;

	@Override
	public void execute(GameResources resources, ActionContext context, Continuation outerContinuation) {
		switch (InputState.spare) {
			case 1:
				GameResources.getInstance().boolA[flagIndex] = true;
				break;
			case 2:
				GameResources.getInstance().boolA[flagIndex] = false;
				break;
		}
		outerContinuation.proceed();
	}

	@Override
	public void read(DataReader d) {
		this.flagIndex = d.readShort();
	}
}
