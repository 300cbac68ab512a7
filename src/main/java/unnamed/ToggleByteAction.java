/*
 * Action whose execute toggles PlayerStats and then proceeds, while read loads one byte into
 * value.
 */
package unnamed;

public class ToggleByteAction extends Action {

	public byte value;
	
	@Override
	public void execute(GameResources gameResources, ActionContext context, Continuation continuation) {
		
		PlayerStats.getInstance().toggle();
		
		continuation.proceed();
	}

	@Override
	public void read(DataReader packet) {
		this.value = packet.readByte();
	}
}
