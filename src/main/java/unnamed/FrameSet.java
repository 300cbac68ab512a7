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
}
