package unnamed;

public class PlaySoundAction2 extends Action {
	public byte type;
	public String soundName = "";
	public short delay = 0;
	public byte volume = 1;

	@Override
	public void execute(GameResources r, ActionContext c, Continuation outerContinuation) {
		// delay is scaled through resources before playing.
		Sound.getInstance().play(soundName, (int) r.getScaled(delay), volume);
		outerContinuation.proceed();
	}

	@Override
	public void read(DataReader d) {
		type = d.readByte();
		soundName = d.readString();
		// Field order here must match the stored layout.
		delay = d.readShort();
		volume = d.readByte();
	}
}
