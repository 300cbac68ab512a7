package unnamed;

/**
 * A packed image's place in its texture pack page: pixel rectangle, whether it was stored
 * rotated, and its scale ratio.
 */
public class PackRegion {
	public TexturePack pack;
	public short x;
	public short y;
	public short width;
	public short height;
	public boolean rotated;
	public float ratio;

	/**
	 * The values are stored as given. Position and size are shorts, so they stay within 32767
	 * pixels.
	 */
	public PackRegion(TexturePack pack, short x, short y, short width, short height, boolean rotated, float ratio) {
		this.pack = pack;
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
		this.rotated = rotated;
		this.ratio = ratio;
	}
}
