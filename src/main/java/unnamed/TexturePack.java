package unnamed;

/**
 * One page of the texture pack (pack/pack.bin): the page image's path, its size and the
 * regions cut from it.
 */
public class TexturePack {
	public String path;
	public short width;
	public short height;
	public float invWidth;
	public float invHeight;
	public PackRegion[] regions;

	public TexturePack(String path) {
		this.path = path;
	}
}
