/*
 * Action that reads a kind byte and a short id, passes the id to SoundPlayer.onTick, logs it and
 * continues the script at once.
 */
package unnamed;

public class LoginAction extends Action {


	public short loginId;
	public byte kind = 0;

	@Override
	public void execute(GameResources res, ActionContext ctx, Continuation cont)
	{
		SoundPlayer.getInstance().onTick(this.loginId);
		System.out.println("360Login:" + loginId);
		cont.proceed();
	}

	@Override
	public void read(DataReader r)
	{
		this.kind = r.readByte();
		this.loginId = r.readShort();
	}
}
