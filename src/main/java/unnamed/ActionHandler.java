package unnamed;

public class ActionHandler extends Action 
{
	public byte kind;
	
	@Override
	public void onEvent(GameResources resources, ActionContext context, Continuation continuation) 
	{
		// Stops sound, then resumes at once without waiting.
		Sound.getInstance().stop();
		continuation.resume();
	}

	@Override
	public void readFrom(DataReader s) 
	{
		// Reads one byte.
		kind = s.readByte();
	}
}
