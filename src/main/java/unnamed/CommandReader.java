package unnamed;

public abstract class CommandReader
{
	
	/**
	 * Reads a short command id. No id is handled yet, so the result is always null.
	 */
	public static CommandReader readCommand(DataReader dr){
		
		CommandReader commandReader=null;
		
		switch(dr.readShort()){ //command id
		
		
		default:
		
			break;
		}
		
		return commandReader;
		
	}//readCommand
}
