/*
 * Action that reads a target frame rate from a slot and stores the matching frame delay in
 * milliseconds.
 */
package unnamed;

public class FrameRateAction extends Action {

	/**
	 * The variable holding the target number of frames per second.
	 */
	public int fpsSlot = 10;

	@Override
	public void execute(GameResources gameResources, ActionContext context, Continuation continuation) {
		
		int targetFps = (int)gameResources.getScaled(this.fpsSlot);
		
		// Rates below 1 count as 1. For example, 30 gives 1000/30 = 33 after integer division.
		int frameTime = 1000/(targetFps>=1 ? targetFps: 1);
		
		GameTime.getInstance().worldState.frameDelay = frameTime;
		
		continuation.proceed();
	}

	@Override
	public void read(DataReader reader) {
		this.fpsSlot = reader.readShort();
	}
}
