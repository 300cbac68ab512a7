/*
 * Script condition read as a flag and then a byte array; evaluating it hands both to
 * ByteMatcher.matchSequence and ignores the script state.
 */
package unnamed;

/* inherits from Condition */
public class ByteCheckCondition extends Condition {

	public boolean flag = false;
	public byte[] data = new byte[0];

	public ByteCheckCondition() {
	}

	@Override
	public void read(DataReader r) {
		flag = r.readBoolean();
		data = r.readBytes();
	}

	@Override
	public boolean evaluate(GameResources vars, ActionContext stackFrame, Continuation scrThread) {
		return ByteMatcher.matchSequence(data, flag);
	}
}
