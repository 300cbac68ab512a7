package unnamed;

/* inherits from Condition */
public class ByteCheckCondition extends Condition {

	public boolean flag = false;
	public byte[] data = new byte[0];

	public ByteCheckCondition() {
	}

	@Override
	public void read(BinaryReader r) {
		flag = r.readBoolean();
		data = r.readBytes();
	}

	/**
	 * The result depends only on data and flag. The script arguments are unused.
	 */
	@Override
	public boolean check(VariableStore vars, ScriptFrame stackFrame, Continuation scrThread) {
		return ByteMatcher.matchSequence(data, flag);
	}
}
