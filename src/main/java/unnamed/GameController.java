package unnamed;

import cn.zenvivik.GameAppBase;

/**
 * Pauses the game when the activity leaves the foreground and resumes it once the renderer sees
 * the lock screen gone.
 */
public class GameController {
	private static GameController instance;

	public static GameController getInstance() {
		if (instance == null) {
			instance = new GameController();
		}
		return instance;
	}

	/**
	 * Suspends the frames until the screen is unlocked, and releases what the engine holds.
	 */
	public void pause() {
		GameAppBase.glView.suspended = true;
		GameAppBase.glView.screenLocked = true;
		// GameTime may not exist yet, and its pause is skipped then.
		if (GameTime.getInstance() != null) {
			GameTime.getInstance().onPause();
		}
	}

	public void resume() {
		GameAppBase.glView.paused = false;
		// Engine.getInstance must already be set, or this throws NullPointerException.
		Engine.getInstance().onResume();
	}
}
