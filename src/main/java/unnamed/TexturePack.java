package unnamed;

/**
 * One page of the texture pack (pack/pack.bin): the page image's path, its size and the
 * regions cut from it.
 */
public class TexturePack {
	public String path;
	/**
	 * The page size is in pixels, so a short limits it to 32767 on each side.
	 */
	public short width;
	public short height;
	public float invWidth;
	public float invHeight;
	public PackRegion[] regions;
	/** The page image as the engine's texture, which the page's regions are drawn from. */
	public Texture texture;

	public TexturePack(String path) {
		this.path = path;
	}
}
