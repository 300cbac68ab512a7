/*
 * Plays soundName through SoundManager with the given pitch and volume, then continues the script.
 * read takes kind, name, volume and then pitch; execute passes pitch before volume.
 */
package unnamed;

public class SoundPlayAction2 extends Action
{

	public short volume;
	public short pitch;

	public String soundName;

    public byte kind = 0;

	public SoundPlayAction2()
	{
	}

	public void execute( GameResources resources , ActionContext context , Continuation cont )
	{	
		SoundManager.getInstance().play( soundName , pitch , volume );
	
		cont.proceed();
	}

	@Override
	public void read( DataReader reader )
	{
        kind = reader.readByte();

		soundName = reader.readString();

		volume = reader.readShort();
		pitch = reader.readShort();
	}


};
