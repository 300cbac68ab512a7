/*
 * Declares the Updater callbacks as abstract: start, stop, and per-tick, movement and scale
 * notifications.
 */
package unnamed;

public abstract class AbstractUpdater implements Updater {

	public abstract void start();
	
	public abstract void stop();

	public abstract void onTick(float rate);
	
	public abstract void onMove(float movement);
	
	public abstract void onScale(float scale);
}
