package unnamed;

/**
 * Base of the selectors that step an index held in a script variable by the keys: variableIndex
 * names the variable, stepMode the key axis it steps on, looping whether it wraps at the ends.
 */
public abstract class AnimationBase extends Sequence {
	public int variableIndex;
	public byte stepMode;
	public boolean looping;

	/**
	 * Reads the group's fields, then variableIndex (int), stepMode (byte) and looping (boolean).
	 */
	public void load(DataReader reader) {
		// The group's fields come first, and the three selector fields follow in this order.
		super.load(reader);
		variableIndex = reader.readInt();
		stepMode = reader.readByte();
		looping = reader.readBoolean();
	}
}
