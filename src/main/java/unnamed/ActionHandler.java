/*
 * Reads one kind byte from the stream. When executed, it stops the Sound singleton and then
 * proceeds at once.
 */
package unnamed;

public class ActionHandler extends Action 
{
	public byte kind;
	
	@Override
	public void execute(GameResources resources, ActionContext context, Continuation continuation) 
	{
		Sound.getInstance().stop();
		continuation.proceed();
	}

	@Override
	public void read(DataReader s) 
	{
		kind = s.readByte();
	}
}
