/*
 * Action that plays a named sound at the stored volume, with its pitch truncated to int, then
 * continues; data is a type byte, the name, a short slot and a volume byte.
 */
package unnamed;

public class PlaySoundAction2 extends Action {
	public byte type;
	public String soundName = "";
	public short pitchSlot = 0;
	public byte volume = 1;

	@Override
	public void execute(GameResources r, ActionContext c, Continuation outerContinuation) {
		// The pitch is the scaled variable pitchSlot.
		Sound.getInstance().play(soundName, (int) r.getScaled(pitchSlot), volume);
		outerContinuation.proceed();
	}

	@Override
	public void read(DataReader d) {
		type = d.readByte();
		soundName = d.readString();
		pitchSlot = d.readShort();
		volume = d.readByte();
	}
}
