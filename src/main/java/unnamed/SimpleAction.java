/*
 * Fires Clock2.trigger and continues. The id byte read from data is kept in actionId, and execute
 * does not read it.
 */
package unnamed;

public class SimpleAction extends Action {
	public int actionId;
	public SimpleAction(){
		actionId = 0;
	}
	@Override
	public void execute(GameResources resources, ActionContext context,Continuation continuation){
		Clock2.trigger();
		continuation.proceed();
	}
	@Override
	public void read(DataReader reader) {
		actionId = reader.readByte();
	}
}
