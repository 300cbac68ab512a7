/*
 * Runs the loader and the fixed-step game loop. advanceLoading moves through three phases and,
 * once loaded, turns the elapsed milliseconds into whole ticks. renderLoading draws a black screen
 * until then, and the world and effects afterwards, through the viewport transform. loadWorld
 * opens the world data that phase 1 hands to WorldManager and then drops, so loadWorld has to run
 * before phase 1. The constructor records the instance that getInstance returns.
 */
package unnamed;

public class GameTime {
	private static GameTime instance;
	
	DataReader worldData;
	TextLayoutEngine font;
	ObjectList entityList = new ObjectList();
	
	public WorldState worldState = new WorldState();
	/**
	 * Set by the activity when it comes back to the foreground (GameAppBase.onResume), so that the
	 * time spent away is not caught up.
	 */
	public boolean resumed = false;
	public int phase = 0;
	
	String statusText = "Loading...";
	public int progressAmount = 0;
	public int tickAccumulator = 0;
	
	int frameCounter = 0;
	int frameTimeSum = 1;
	int framesPerSecond = 0;

	public GameTime(Engine engine, int width, int height) {
		instance = this;
		Engine.setInstance(engine);
		Viewport.set(width, height);
	}
	
	public static GameTime getInstance() {
		return instance;
	}

	public void advanceLoading(int delta) {
		switch (phase) {
			case 0:
				// Phase 0 only advances the phase, so the loading work starts on the second call,
				// and render shows black in the meantime.
				phase = 1;
				break;
				
			case 1:
				NativeBridge.getIns().nativeSendLoadingBarMsg((byte) 0, NativeBridge.SHOW_LOADINGBAR, "", false);
				GameResources.getInstance().loadFromPath("/db.bin");
				WorldManager.getInstance().loadWorldData(worldData);
				NativeBridge.getIns().nativeSendLoadingBarMsg((byte) 0, NativeBridge.CANCEL_LOADINGBAR, "", false);
				// worldData is dropped once WorldManager has read it.
				worldData = null;
				phase = 2;
				break;
				
			case 2:
				// A set resumed flag forces exactly one tick: delta becomes one interval and the
				// accumulator restarts at zero.
				if (resumed) {
					delta = worldState.tickInterval;
					tickAccumulator = 0;
					resumed = false;
				}
				
				progressAmount = delta;
				tickAccumulator += progressAmount;
				// A backlog over 500 ms is cut to 100, which limits catch-up. With a tickInterval
				// of 50, a 600 ms stall runs 2 ticks instead of 12.
				if (tickAccumulator > 500) {
					tickAccumulator = 100;
					System.out.println("at:" + tickAccumulator + " " + progressAmount);
				}
				// Each pass consumes one interval and updates every subsystem in this order, and
				// the leftover milliseconds carry over to the next call. tickInterval must be
				// positive for this loop to end.
				while (tickAccumulator >= worldState.tickInterval) {
					tickAccumulator -= worldState.tickInterval;
					InputState.advance();
					Conditions.tickAll();
					GameResources.getInstance().tickCounters();
					WorldManager.getInstance().update(worldState.tickInterval);
					EffectManager.getInstance().update(worldState.tickInterval);
					ByteMatcher.advanceFrame();
					TaskRunner.getInstance().tickCurrent();
					
					// Entities update from the last index to the first, using the size read before
					// the inner loop.
					int count = entityList.size();
					while (count > 0) {
						count--;
						((Updatable) entityList.get(count)).update();
					}
					
					Clock.ticks++;
				}
				break;
		}
	}

	public void renderLoading(Canvas2 canvas) {
		canvas.saveState();
		canvas.setClip(0, 0, worldState.width, worldState.height);
		canvas.pushTransform();

		// Orientation 0 only scales. 1 shifts down by offset, and 2 shifts right by offset and
		// scales by altSize. Any other value leaves the transform unscaled.
		switch (Viewport.orientation) {
			case 0:
				canvas.scale(Viewport.size, Viewport.size);
				break;
				
			case 1:
				canvas.translate(0.0F, Viewport.offset);
				canvas.scale(Viewport.size, Viewport.size);
				break;
				
			case 2:
				canvas.translate(Viewport.offset, 0.0F);
				canvas.scale(Viewport.altSize, Viewport.altSize);
				break;
		}
		canvas.beginBatch();

		if (phase != 2) {
			canvas.setColor(0xFF000000);
			canvas.fill();
		} else {
			WorldManager.getInstance().render(canvas);
			EffectManager.getInstance().render(canvas);
			if (Clock.isDebugMode()) {
				frameCounter++;
				// The compound assignment narrows the float sum back to int on every frame.
				frameTimeSum += Clock.elapsedTime;
				if (frameCounter % 30 == 0) {
					// This is frames per second: 30 frames totalling 990 give 1000 / 33 = 30; an
					// average below 1 ms counts as 1 ms.
					framesPerSecond = 1000 / Math.max(1, frameTimeSum / 30);
					frameTimeSum = 0;
				}
			}
		}

		canvas.endBatch();
		canvas.popTransform();
		canvas.restoreState();
	}

	public void loadWorld() {
		font = TextLayoutEngine.getFont(2);
		font.isReady();
		worldData = new DataReader(AssetLoader.open("/world.bin"));
		worldState.loadFrom(worldData);
		Viewport.refresh();
	}

	public void unload() {
	}

	public void onPause() {
		Engine.getInstance().release();
	}
}
