/*
 * Script action that plays a sound through Sound.play with the label, flags and amount read from
 * data, then continues the script.
 */
package unnamed;

public class NotifyCommand extends Action {

	public byte category = 0;
	public String label;
	public boolean rare = false;
	public boolean locked = false;
	public short amount;
	public boolean hidden = false;

	@Override
	public void execute(GameResources resources, ActionContext context, Continuation continuation) {
		Sound.play(rare, locked, label, amount, hidden);
		continuation.proceed();
	}

	@Override
	public void read(DataReader reader) {
		// category is read to keep the field order, but execute does not pass it on.
		category = reader.readByte();
		label = reader.readString();
		rare = reader.readBoolean();
		locked = reader.readBoolean();
		amount = reader.readShort();
		hidden = reader.readBoolean();
	}

}
