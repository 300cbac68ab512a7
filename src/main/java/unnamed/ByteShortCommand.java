package unnamed;

/**
 * Script action opening the platform's text input (PlatformBridge.openTextInput) for the
 * string variable whose index a script variable holds, in mode 1 with the most characters that a
 * second script variable holds.
 */
public class ByteShortCommand extends Action {
	public byte layer;
	public byte mode;
	public short varIndexSlot;
	public short maxLengthSlot;

	@Override
	public void execute(GameResources resources, ActionContext context, Continuation continuation) {
		// Any mode other than 0 or 1 makes no platform call but still resumes the continuation.
		switch (mode) {
		case 0:
			PlatformBridge.openTextInput((int) resources.getScaled(varIndexSlot));
			break;
		case 1:
			PlatformBridge.openTextInput((int) resources.getScaled(varIndexSlot), (int) resources.getScaled(maxLengthSlot));
			break;
		}
		
		continuation.proceed();
	}

	@Override
	public void read(DataReader reader) {
		layer=reader.readByte();
		mode=reader.readByte();
		
		// The count of shorts read depends on mode, so the stream stays aligned: mode 0 reads one,
		// mode 1 two, any other none.
		switch(mode){
		case 0:
			varIndexSlot=reader.readShort();
			break;
		case 1:
			varIndexSlot=reader.readShort();
			maxLengthSlot=reader.readShort();
			break;
		default:
			break;
		}
	}

}
