/*
 * Action that moves the paint element of the context object to the scaled x and y slot values. It
 * proceeds whether or not there is an object.
 */
package unnamed;

public class PositionAction extends Action {

	public short x = 0;
	public short y = 0;
	
	@Override
	public void execute(GameResources gameResources, ActionContext context, Continuation continuation) {
		
		GameObject targetGameObject = context.object;
		
		if(targetGameObject != null) {
			
			GameObject targetSprite = targetGameObject.getPaintElement();
			
			targetSprite.setPosition(gameResources.getScaled(this.x), gameResources.getScaled(this.y));
		}
		
		continuation.proceed();
	}

	@Override
	public void read(DataReader packet) {
		this.x = packet.readShort();
		this.y = packet.readShort();
	}
}
