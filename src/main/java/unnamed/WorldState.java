package unnamed;

/**
 * The world's size and timing, read from the head of world.bin: the width and height the game
 * draws in (Viewport fits them to the screen), the fixed update step in milliseconds, and the
 * delay per frame in milliseconds (1000 / frames per second).
 */
public class WorldState {
	public int width;
	public int height;
	public int tickInterval;
	/**
	 * For example, 30 frames per second gives 33, from integer division.
	 */
	public int frameDelay;

	public void loadFrom(DataReader reader) {
		// Four ints, 16 bytes, are read in this order.
		width = reader.readInt();
		height = reader.readInt();
		tickInterval = reader.readInt();
		frameDelay = reader.readInt();
	}
}
