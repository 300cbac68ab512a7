/*
 * Script action that stops every playing sound through SoundPlayer, prints a line to standard
 * output, then continues the script.
 */
package unnamed;

public class ShowRankAction extends Action {
	public byte mode = 0;
	
	@Override
	public void execute(GameResources owner, ActionContext context, Continuation continuation) {
		SoundPlayer.getInstance().stopAll();
		System.out.println("partner show rank");
		continuation.proceed();
	}

	@Override
	public void read(DataReader r) {
		mode = r.readByte();
	}
}
