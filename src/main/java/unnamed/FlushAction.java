/*
 * A script action that calls Clock2.flush and then resumes the script; read loads one mode byte.
 */
package unnamed;

public class FlushAction extends Action
{
	
	@Override
	public void execute(GameResources savedData, ActionContext cxt, Continuation script){
		
		Clock2.flush();
		
		script.proceed();
		
	}//execute
	
	
	
	public byte mode=0;
	

	@Override
	public void read(DataReader dr){
		
		mode=dr.readByte();
		
	}//load


}//FlushAction
