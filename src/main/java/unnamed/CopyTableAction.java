/*
 * A script action that copies entries between two tables of the same store kind, picked by
 * tableType, and then resumes the script. read loads the table kind, the source and destination
 * ids and an optional pair of range references. execute resolves that range against the context
 * object and puts its bounds in order. It then copies from index 0 up to the source size, or from
 * start up to end exclusive. Point and GameObject entries go through copy() and null ones are
 * skipped.
 */
package unnamed;

public class CopyTableAction extends Action {

	/**Source table.*/
	public int srcTable;
	
	/**Destination table.*/
	public int dstTable;

	
	
	public int tableType=0;
	
	@Override
	public void execute(GameResources savedData, ActionContext cxt, Continuation script) {
		

		
		int rangeStart=0;
		int rangeEnd=0;
		
		// Without a range, start stays 0 and each case uses the source size as its limit.
		if(useRange==1){
			
			rangeStart=startRange.resolve(cxt.object);
			rangeEnd=endRange.resolve(cxt.object);
			
			//invert
			if(rangeStart>rangeEnd){
				
				// XOR swap of the bounds, e.g. start 8 and end 3 become 3 and 8, so the loop runs
				// from 3 up to but not including 8.
				rangeStart^=rangeEnd;
				rangeEnd^=rangeStart;
				rangeStart^=rangeEnd;
				
			}
			
		}

		
		switch(tableType){
		
		case TABLE_INT_PROP:

			int limit;

			DataTable source=savedData.intProps.getTable(srcTable);
			limit=(useRange==0)?source.size:rangeEnd;

			DataTable target=savedData.intProps.getTable(dstTable);
			for(int j=rangeStart;j<limit;j++){

				// Entries are cast to the kind each store holds, so an entry of another type
				// throws ClassCastException.
				target.set(j,(Integer)source.get(j));

			}			


			break;

		case TABLE_BOOL:

			
			// These boolean and data cases read the source from the GameResources singleton and
			// write the destination into savedData.
			source=GameResources.getInstance().boolProps.getTable(srcTable);
			limit=(useRange==0)?source.size:rangeEnd;
			
			target=savedData.boolProps.getTable(dstTable);
			for(int j=rangeStart;j<limit;j++){
				target.set(j,(Boolean)source.get(j));
			}

			break;

		case TABLE_DATA_B:

			source=GameResources.getInstance().dataB.getTable(srcTable);
			limit=(useRange==0)?source.size:rangeEnd;
			target=savedData.dataB.getTable(dstTable);
			for(int j=rangeStart;j<limit;j++)target.set(j,(Short)source.get(j));

			break;
		
		case TABLE_DATA_A:

			source=GameResources.getInstance().dataA.getTable(srcTable);
			limit=(useRange==0)?source.size:rangeEnd;

			target=savedData.dataA.getTable(dstTable);
			for(int j=rangeStart;j<limit;j++)target.set(j,(Short)source.get(j));

			break;

		case TABLE_DATA_C:

			source=GameResources.getInstance().dataC.getTable(srcTable);
			limit=(useRange==0)?source.size:rangeEnd;

			target=savedData.dataC.getTable(dstTable);
			for(int j=rangeStart;j<limit;j++){
				
				//dont copy if null
				Point point=(Point)source.get(j);
				if(point!=null)target.set(j,point.copy());
				
				
			
			}

			break;
			
		case TABLE_DATA_D:

			// This table type and the dataE table read both source and destination from
			// savedData.
			source=savedData.dataD.getTable(srcTable);
			limit=(useRange==0)?source.size:rangeEnd;

			target=savedData.dataD.getTable(dstTable);
			for(int j=rangeStart;j<limit;j++)target.set(j,(Short)source.get(j));

			break;	

		case TABLE_DATA_E:

			source=savedData.dataE.getTable(srcTable);
			limit=(useRange==0)?source.size:rangeEnd;

			target=savedData.dataE.getTable(dstTable);
			for(int j=rangeStart;j<limit;j++){

				GameObject src=(GameObject)source.get(j);
				if(src!=null)target.set(j,src.copy());

			}

			break;	
		
		}
		
		// Runs after every case, including an unknown tableType, which copies nothing.
		script.proceed();
		
	}



	
	private static final int TABLE_BOOL=1;
	private static final int TABLE_INT_PROP=0;
	private static final int TABLE_DATA_B=2;
	
	private static final int TABLE_DATA_A=3;
	private static final int TABLE_DATA_C=4;
	private static final int TABLE_DATA_D=5;
	private static final int TABLE_DATA_E=6;

	
	/**
	 * 0 copies the whole source table and 1 copies the resolved range.
	 */
	public byte useRange=0;
	public ValueRef startRange,endRange;

	@Override
	public void read(DataReader dr) {
		
		// Stream order: type byte, source and destination shorts, range flag byte, then the two
		// value references only when the flag is 1.
		tableType=dr.readByte();
		srcTable=dr.readShort();
		dstTable=dr.readShort();
		
		useRange=dr.readByte();
		if(useRange==1){
			
			startRange=new ValueRef();
			endRange=new ValueRef();
			
			startRange.read(dr);
			endRange.read(dr);
			
		}
	
	}//load

}//CopyTableAction
