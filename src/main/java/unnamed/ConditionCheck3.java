/*
 * Condition that tests input through ByteMatcher: mode 0 asks whether it is active, and mode 1
 * asks whether any of the stored byte codes is pressed. read loads the mode and the codes.
 */
package unnamed;

public class ConditionCheck3 extends Condition {
	public int mode = 0;
	public byte[] values = new byte[0];
	
	@Override
	public boolean evaluate(GameResources owner, ActionContext context, Continuation continuation) {
		// Stays false for any mode other than 0 or 1.
		boolean satisfied = false;  
		switch(this.mode) {
			case 0: {
				satisfied = ByteMatcher.isActive();
				break;
			}
			case 1: {
				// A single code is checked directly; with several, the loop stops at the first
				// pressed one, and an empty array leaves the result false.
				if (this.values.length == 1) {
					satisfied = ByteMatcher.isPressed(this.values[0]);
				} else {
					for (int i = 0; i < this.values.length; ++i) {
						if (ByteMatcher.isPressed(this.values[i])) {
							satisfied = true;
							break;
						}
					}
				}
				break;
			}
		}
		return satisfied;
	}

	@Override
	public void read(DataReader r) {
		mode = r.readByte();
		values = r.readBytes();
	}
}
