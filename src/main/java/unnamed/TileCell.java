package unnamed;

/**
 * One tile kind of a TileLayer: a rectangle of one of GameResources' images, which the layer's grid
 * (tileMap) names by its index among the layer's cells.
 */
public class TileCell {
	/** The layer (TileLayer) this cell belongs to. */
	public Sequence layer;
	/** Index of the image in GameResources' images. */
	public short imageIndex;
	/** The tile's rectangle in the image. */
	public short x, y, width, height;

	/**
	 * Reads a cell of layer: the image index, then x, y, width and height, each a short. The layout
	 * is a guess: no scene data ships.
	 */
	public static TileCell read(DataReader reader, Sequence layer) {
		TileCell cell = new TileCell();
		cell.layer = layer;
		// Five shorts (ten bytes) are read in field order, so reordering these reads changes the
		// format.
		cell.imageIndex = reader.readShort();
		cell.x = reader.readShort();
		cell.y = reader.readShort();
		cell.width = reader.readShort();
		cell.height = reader.readShort();
		return cell;
	}
}
