/*
 * Script condition that asks the current object, through checkItem, about an item id, slot and
 * sub-type; with no object it is false.
 */
package unnamed;

/* inherits from Condition */
public class ConditionCheck extends Condition {

	public byte mode = 1;
	public short itemId = 0;
	public short slot = -1;
	public byte subType = 0;

	@Override
	public void read(DataReader r) {
		mode = r.readByte();
		itemId = r.readShort();
		// A sub-type byte follows only when the stored mode is 1; the slot short always comes last
		// in the data.
		switch (mode) {
		case 1:
			subType = r.readByte();
			break;
		default:
			break;
		}
		mode = 1;
		slot = r.readShort();
	}

	@Override
	public boolean evaluate(GameResources vars, ActionContext stackFrame, Continuation scrThread) {
		boolean res = false;
		GameObject object = stackFrame.getObject();
		if (object != null) {
			res = object.checkItem(itemId, slot, subType);
		}else {
			System.out.println("step1+++++++++++++++++++"+object);
		}
		return res;
	}
}
