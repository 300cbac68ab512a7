package unnamed;

public class StatEventCommand extends Action {
	public byte layer;
	public int value1;
	public int value2;
	public int value3;
	public int value4;
	public int value5;

	@Override
	public void execute(GameResources resources, ActionContext context, Continuation continuation) {
		Renderer2.getInstance().reportStat(value1, value2, value3, value4, value5);
		continuation.proceed();
	}

	@Override
	public void read(DataReader reader) {
		// Reads shorts into int fields, so each value is sign-extended and lies in -32768..32767.
		layer=reader.readByte();
		value1=reader.readShort();
		value2=reader.readShort();
		value3=reader.readShort();
		value4=reader.readShort();
		value5=reader.readShort();
	}

}
