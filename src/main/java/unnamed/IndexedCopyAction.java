/*
 * Reads an index from a numeric slot and copies that row of the shared ConfigTable into four
 * resource slots: the name string, width and height as speed values, and a boolean flag. read must
 * fill the five slot numbers before execute runs.
 */
package unnamed;

public class IndexedCopyAction extends Action
{

	public short indexSlot;
	public short targetSlot;
	
	public short xSlot;
	public short ySlot;
	
	public short dataSlot;
	
	public byte kind = 0;

	public IndexedCopyAction()
	{
	}

	public void execute( GameResources resources , ActionContext context , Continuation cont )
	{
		ConfigTable table = ConfigTable.getInstance();

		// The int cast truncates toward zero, so a value of 2.9 selects row 2 and -0.5 selects row
		// 0.
		int index = (int) resources.getScaled( indexSlot );
		
		// This line logs on every call, including calls with a valid index.
		System.out.println( "index:" + index + " data lenght:" + table.names.length );
	
		// An index below 0 or at or past the end only logs; target slots stay unchanged and the
		// script still proceeds.
		if ( index >= 0 && index < table.names.length )
		{
			resources.strings[ targetSlot ] = table.names[ index ];

			resources.setSpeedValue( xSlot , table.widths [ index ] );
			resources.setSpeedValue( ySlot , table.heights[ index ] );
			
			resources.boolA[ dataSlot ] = table.flags[ index ];
		}
		else
		{
			System.err.println( "curIndex is more than the total num,please check" );
		}

		cont.proceed();
	}

	@Override
	public void read( DataReader reader )
	{
        // The stream order is fixed: one kind byte, then index, target, x, y and data slots, each
        // as a short.
        kind = reader.readByte();

		indexSlot  = reader.readShort();
		targetSlot = reader.readShort();
		
		xSlot = reader.readShort();
		ySlot = reader.readShort();
		
		dataSlot = reader.readShort();
	}


};
