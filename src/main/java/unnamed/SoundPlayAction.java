/*
 * Action that, when music is enabled, plays music soundId with its volume and looping flag; the
 * continuation proceeds either way. Data is a short id, a looping boolean and a short volume.
 */
package unnamed;

public class SoundPlayAction extends Action {
	public int soundId;
	public String text = "";
	public boolean looping = false;
	public int volume = 100;

	@Override
	public void execute(GameResources r, ActionContext c, Continuation outerContinuation) {
		if (AudioSettings.musicEnabled) {
			AbstractDataTypeX anim = r.getMusic(soundId);
			// Volume is a percentage; e.g. 50 gives 0.5.
			anim.setVolume(volume / 100.0f);
			anim.setLooping(looping);
			anim.play((short) soundId);
		}
		outerContinuation.proceed();
	}

	@Override
	public void read(DataReader d) {
		soundId = d.readShort();
		looping = d.readBoolean();
		volume = d.readShort();
	}
}
