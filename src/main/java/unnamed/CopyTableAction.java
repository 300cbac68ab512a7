package unnamed;

/**
 * Copies entries from one table to another over the whole source table or over an evaluated range.
 */
public class CopyTableAction extends Action {

	/**Source table.*/
	public int srcTable;
	
	/**Destination table.*/
	public int dstTable;

	
	
	public int tableType=0;
	
	@Override
	public void execute(GameResources savedData, ActionContext cxt, Continuation script) {
		

		
		int cond0=0;
		int cond1=0;
		
		if(useRange==1){
			
			cond0=startRange.resolve(cxt.object);
			cond1=endRange.resolve(cxt.object);
			
			//invert
			if(cond0>cond1){
				
				cond0^=cond1;
				cond1^=cond0;
				cond0^=cond1;
				
			}
			
		}

		
		switch(tableType){
		
		case TABLE_INT_PROP:

			int limit;

			DataTable dt3=savedData.intProps.getTable(srcTable);
			// The range end is exclusive. Without a range, copying runs from 0 to the source size.
			limit=(useRange==0)?dt3.size:cond1;

			DataTable dt4=savedData.intProps.getTable(dstTable);
			for(int j=cond0;j<limit;j++){

				dt4.set(j,(Integer)dt3.get(j));

			}			


			break;

		case TABLE_BOOL:

			
			// The source comes from the GameResources singleton, while the destination comes from
			// savedData.
			dt3=GameResources.getInstance().boolProps.getTable(srcTable);
			limit=(useRange==0)?dt3.size:cond1;
			
			dt4=savedData.boolProps.getTable(dstTable);
			for(int j=cond0;j<limit;j++){
				dt4.set(j,(Boolean)dt3.get(j));
			}

			break;

		case TABLE_BOOL_THREAD:

			DataTable dt=GameResources.getInstance().dataB.getTable(srcTable);
			limit=(useRange==0)?dt.size:cond1;
			DataTable dt2=savedData.dataB.getTable(dstTable);
			for(int j=cond0;j<limit;j++)dt2.set(j,(Short)dt.get(j));

			break;
		
		case TABLE_BYTE_THREAD:

			dt=GameResources.getInstance().dataA.getTable(srcTable);
			limit=(useRange==0)?dt.size:cond1;

			dt2=savedData.dataA.getTable(dstTable);
			for(int j=cond0;j<limit;j++)dt2.set(j,(Short)dt.get(j));

			break;

		case TABLE_TLINK:

			dt=GameResources.getInstance().dataC.getTable(srcTable);
			limit=(useRange==0)?dt.size:cond1;

			dt2=savedData.dataC.getTable(dstTable);
			// Null source entries are skipped, leaving the destination unchanged. Other entries
			// are copied, not shared.
			for(int j=cond0;j<limit;j++){
				
				//dont copy if null
				Point ts=(Point)dt.get(j);
				if(ts!=null)dt2.set(j,ts.copy());
				
				
			
			}

			break;
			
		case TABLE_WORD_THREAD:

			// This table type and the vehicle table read both source and destination from
			// savedData.
			dt=savedData.dataD.getTable(srcTable);
			limit=(useRange==0)?dt.size:cond1;

			dt2=savedData.dataD.getTable(dstTable);
			for(int j=cond0;j<limit;j++)dt2.set(j,(Short)dt.get(j));

			break;	

		case TABLE_VEHICLE_THREAD:

			dt=savedData.dataE.getTable(srcTable);
			limit=(useRange==0)?dt.size:cond1;

			dt2=savedData.dataE.getTable(dstTable);
			for(int j=cond0;j<limit;j++){

				GameObject src=(GameObject)dt.get(j);
				if(src!=null)dt2.set(j,src.copy());

			}

			break;	
		
		}
		
		script.proceed();
		
	}



	
	private static final int TABLE_BOOL=1;
	private static final int TABLE_INT_PROP=0;
	private static final int TABLE_BOOL_THREAD=2;
	
	private static final int TABLE_BYTE_THREAD=3;
	private static final int TABLE_TLINK=4;
	private static final int TABLE_WORD_THREAD=5;
	private static final int TABLE_VEHICLE_THREAD=6;

	
	public byte useRange=0;
	public ValueRef startRange,endRange;

	@Override
	public void read(DataReader dr) {
		
		tableType=dr.readByte();
		srcTable=dr.readShort();
		dstTable=dr.readShort();
		
		// The range expressions are present in the stream only when useRange is 1.
		useRange=dr.readByte();
		if(useRange==1){
			
			startRange=new ValueRef();
			endRange=new ValueRef();
			
			startRange.read(dr);
			endRange.read(dr);
			
		}
	
	}//load

}//CopyTableAction
