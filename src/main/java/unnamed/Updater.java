package unnamed;

/**
 * Something driven by the game as it runs: started, stopped, and told of each tick, movement and
 * change of scale (AbstractUpdater is its base).
 */
public interface Updater {
	void start();

	void stop();

	/**
	 * This is called each tick, while onMove and onScale come with a movement or a change of
	 * scale.
	 */
	void onTick(float rate);

	void onMove(float movement);

	void onScale(float scale);
}
