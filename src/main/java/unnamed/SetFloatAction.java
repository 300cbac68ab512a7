/*
 * Action that reads one float. When the context object and its tag store both exist it stores the
 * float there, and it always proceeds.
 */
package unnamed;

public class SetFloatAction extends Action {

	public float value;
	
	@Override
	public void execute(GameResources gameResources,
			ActionContext context, Continuation continuation) {
		
		GameObject sourceObject = context.getObject();
		
		
		if(sourceObject != null) {
			
			Configurable tagStore = sourceObject.getTagStore();
			
			
			if(tagStore != null) {		
				tagStore.setFloatValue(this.value);
			}

		}
		
		continuation.proceed();
	}

	@Override
	public void read(DataReader packet) {
		this.value = packet.readFloat();
	}
}
