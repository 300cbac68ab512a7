package unnamed;

/**
 * Script action asking the platform bridge for input with the values of one (mode 0) or two
 * (mode 1) script variables; see PlatformBridge.openTextInput for what that is taken to be.
 */
public class ByteShortCommand extends Action {
	public byte layer;
	public byte mode;
	public short firstArg;
	public short secondArg;

	@Override
	public void execute(GameResources resources, ActionContext context, Continuation continuation) {
		// Any mode other than 0 or 1 makes no platform call but still resumes the continuation.
		switch (mode) {
		case 0:
			PlatformBridge.openTextInput((int) resources.getScaled(firstArg));
			break;
		case 1:
			PlatformBridge.openTextInput((int) resources.getScaled(firstArg), (int) resources.getScaled(secondArg));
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
			firstArg=reader.readShort();
			break;
		case 1:
			firstArg=reader.readShort();
			secondArg=reader.readShort();
			break;
		default:
			break;
		}
	}

}
