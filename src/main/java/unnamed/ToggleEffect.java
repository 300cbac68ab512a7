/*
 * A script action that switches sound, music or both to the stored flag and then continues the
 * script. read loads the mode byte and the flag.
 */
package unnamed;

public class ToggleEffect extends Action {
	public byte mode = 0;
	public boolean flag = false;

	@Override
	public void execute(GameResources resources, ActionContext context, Continuation continuation) {
		switch (mode) {
			case 0:
				AudioSettings.soundEnabled = flag;
				break;
			case 1:
				AudioSettings.setMusicEnabled(flag);
				break;
			case 2:
				AudioSettings.soundEnabled = flag;
				AudioSettings.setMusicEnabled(flag);
				break;
		}
		// proceed runs for every mode, including values outside 0 to 2, which change no setting.
		continuation.proceed();
	}

	@Override
	public void read(DataReader reader) {
		mode = reader.readByte();
		flag = reader.readBoolean();
	}
}
