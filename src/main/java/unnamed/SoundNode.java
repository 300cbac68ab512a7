/*
 * Action node that plays the sound with the id it read when sound is enabled, or logs an id of -1
 * instead; in both cases it then continues the chain.
 */
package unnamed;

public class SoundNode extends Action {
	public int soundId;
	public String soundName = "";

	@Override
	public void execute(GameResources resources, ActionContext context, Continuation chain) {
		if (AudioSettings.soundEnabled) {
			if (soundId != -1) {

				SoundEffect snd = resources.getSoundObj(soundId);
				snd.play();
			} else {
				Log3.log("can't play Sound:" + this.soundId + " in graph:"
						+ context.getFrame().getName());
			}
		}

		chain.proceed();
	}

	@Override
	public void read(DataReader in) {
		this.soundId = in.readInt();
	}
}
