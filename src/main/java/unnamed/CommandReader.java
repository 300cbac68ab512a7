package unnamed;

public abstract class CommandReader
{
	
	/**
	 * Reads a short command id: 1 is a SerializedMessage, 10 a LoginRequest (the ids their server
	 * replies carry, see DataSyncCondition). Their contents are set when they are sent; other ids
	 * give null.
	 */
	public static CommandReader readCommand(DataReader dr){
		
		CommandReader commandReader=null;
		
		switch(dr.readShort()){ //command id
		
		case 1:
			commandReader=new SerializedMessage();
			break;
		case 10:
			commandReader=new LoginRequest();
			break;
		default:
		
			break;
		}
		
		return commandReader;
		
	}//readCommand
}
