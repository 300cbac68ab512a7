package unnamed;

/**
 * Fits the world area (GameTime's worldState width and height) into the screen and keeps its
 * shape. size is the screen-to-world ratio across, altSize the ratio down. Orientation 0: both
 * ratios are equal and the world fills the screen. 1: the world is scaled by size and offset
 * moves it down to centre it. 2: it is scaled by altSize and offset moves it right.
 */
public class Viewport {
	public static int screenWidth = 0;
	public static int screenHeight = 0;
	public static int orientation = 0;
	public static float size = 1.0F;
	public static float altSize = 1.0F;
	public static float offset = 0.0F;

	public static void set(int width, int height) {
		screenWidth = width;
		screenHeight = height;
	}

	/**
	 * Recomputes the fit for the current world size; runs once the world state has loaded.
	 */
	public static void refresh() {
		WorldState world = GameTime.getInstance().worldState;
		// For example, an 800x480 screen and a 400x300 world give size 2 and altSize 1.6.
		size = (float) screenWidth / world.width;
		altSize = (float) screenHeight / world.height;
		// This is exact float equality, so a tiny difference picks 1 or 2 with an offset near 0.
		if (size == altSize) {
			orientation = 0;
			offset = 0.0F;
		} else if (size < altSize) {
			orientation = 1;
			// The smaller ratio wins so the whole world fits, and the spare height is split above
			// and below.
			offset = (screenHeight - world.height * size) / 2.0F;
		} else {
			orientation = 2;
			// In the example, altSize 1.6 is smaller, so the spare width is (800 - 640) / 2 = 80
			// on each side.
			offset = (screenWidth - world.width * altSize) / 2.0F;
		}
	}

	/** The scale the world is drawn at (GameTime.renderLoading's fit). */
	public static float scale() {
		return orientation == 2 ? altSize : size;
	}

	/** Where the world's left edge lands on the screen. */
	public static float left() {
		return orientation == 2 ? offset : 0.0F;
	}

	/** Where the world's top edge lands on the screen. */
	public static float top() {
		return orientation == 1 ? offset : 0.0F;
	}
}
