package unnamed;

/**
 * A tile set read from db.bin: an image (index into GameResources' images) cut into tiles of
 * tileWidth x tileHeight, and the map of tile numbers by row and column.
 */
public class FrameSet {
	public short imageIndex;
	public int tileWidth;
	public int tileHeight;
	public short[][] tiles;
	public Texture image;

	public void read(DataReader reader) {
		imageIndex = reader.readShort();
		tileWidth = reader.readShort();
		tileHeight = reader.readShort();
		tiles = reader.readShortMatrix();
	}

	/**
	 * Makes the image ready to draw, and marks it used so releaseExpired keeps it.
	 */
	public void prepare() {
		image = GameResources.getInstance().takeImage(imageIndex);
	}

	/**
	 * Draws the tiles of columns x1..x2 and rows y1..y2 (inclusive) at their places in the map.
	 * A tile number n is the n-th tile of the image, counted from 1 along its rows; 0 is an empty
	 * cell. prepare must have run.
	 */
	public void drawTiles(Canvas2 canvas, int x1, int y1, int x2, int y2) {
		// Example: an image 64 wide with 16 x 16 tiles has 4 columns; tile number 6 is index 5,
		// cut from (16, 16) of the image.
		int columns = image.getWidth() / tileWidth;
		for (int row = y1; row <= y2; ++row) {
			for (int col = x1; col <= x2; ++col) {
				// Numbers are stored from 1; 0 and negative numbers give an index below 0 and are
				// skipped.
				int tile = tiles[row][col] - 1;
				if (tile < 0) {
					continue;
				}
				canvas.drawRegion(image, tile % columns * tileWidth, tile / columns * tileHeight, tileWidth, tileHeight, 0,
						col * tileWidth, row * tileHeight, 0);
			}
		}
	}
}
