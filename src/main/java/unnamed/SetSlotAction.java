/*
 * A script action that reads x, y and a string from savedData slots, passes them to
 * NativeBridge.show and then resumes the script; read loads a mode byte and three slot shorts.
 */
package unnamed;

public class SetSlotAction extends Action
{
	
	
	@Override
	public void execute(GameResources savedData, ActionContext cxt, Continuation script){
		
		int x=(int)savedData.getScaled(slotX);
		int y=(int)savedData.getScaled(slotY);
		
		String value=savedData.getString(slotValue);
		
		NativeBridge.show(x,y,value);
		
		script.proceed();
		
	}//execute
	
	@Override
	public void read(DataReader dr){
		
		mode=dr.readByte();
		slotX=dr.readShort();
		slotY=dr.readShort();
		slotValue=dr.readShort();
		
	}//load
	
	public short slotX,slotY;
	
	public short slotValue;
	
	public byte mode=0;
	
	public String label="<空>";
	
	
	
}//SetSlotAction
