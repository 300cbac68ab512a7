/*
 * Condition over a list of input ids that are read as bytes.
 */
package unnamed;

public class ItemCondition extends Condition {
	public byte[] data=new byte[0];
	
	@Override
	public void read(DataReader r)
	{
		data = r.readBytes();
	}

	@Override
	public boolean evaluate(GameResources res, ActionContext ctx, Continuation cont)
	{
		boolean isSelected=false;
		// A single id returns its own state. Otherwise the result is true as soon as any id is
		// selected, and false for an empty list.
		if(this.data.length!=1)
		{
			for ( int i = 0;i < data.length; ++i )
			{
				if ( InputState.isSelected(data[i]) )
				{
					return true;
				}
			}
		}
		else
		{
			isSelected=InputState.isSelected(data[0]);
		}
		
		return isSelected;
	}
}
