/*
 * Action that stops every sound and then resumes its continuation at once; read takes one signed
 * byte.
 */
package unnamed;

public class DelayEvent extends Action {
	public int delayTicks = 0;

	@Override
	public void execute( GameResources res, ActionContext context, Continuation continuation)
	{
		Sound.stopAll();
		continuation.proceed();
	}

	@Override
	public void read(DataReader r)
	{
		delayTicks = r.readByte();
	}
}
