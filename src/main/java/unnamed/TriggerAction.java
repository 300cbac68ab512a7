/*
 * Passes name and value to SoundManager.play, then continues the script. read takes a kind byte,
 * then name, then value.
 */
package unnamed;

public class TriggerAction extends Action
{

	public String value;
	public String name;

    public byte kind = 0;

	public TriggerAction()
	{
	}

	public void execute( GameResources resources , ActionContext context , Continuation cont )
	{	
		SoundManager.getInstance().play( name , value );
		cont.proceed();
	}

	@Override
	public void read( DataReader reader )
	{
        kind = reader.readByte();

		name = reader.readString();
		value = reader.readString();
	}

};
