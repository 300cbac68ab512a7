package unnamed;

/**
 * Something the game updates once per tick.
 */
public abstract class Updatable {
	/**
	 * No time delta is passed, unlike Updater.onTick or WorldManager.update.
	 */
	public abstract void update();
}
