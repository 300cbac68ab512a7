/*
 * Calls syncBody on the context's object when one is present, then always continues. It reads no
 * data from the stream.
 */
package unnamed;

public class UpdateAction extends Action
{
	@Override
	public void execute( GameResources resources , ActionContext context , Continuation continuation )
	{
		GameObject object = context.getObject();

		if ( object != null )
		{
			object.syncBody();
		}

		continuation.proceed();
	}

	@Override
	public void read( DataReader reader )
	{
	}
};
