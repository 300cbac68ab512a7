package unnamed;

/**
 * Where a texture lies in the page of its texture pack: the uv rectangle (u, v, width, height,
 * in 0..1 of the page), whether it was stored rotated, and its size in pixels. A texture with a
 * frame is drawn from the page's texture.
 */
public class TextureFrame {
	public TexturePack source;
	public float u;
	public float v;
	public float width;
	public float height;
	public boolean rotated;
	/**
	 * sourceWidth and sourceHeight are in pixels, while u, v, width and height are fractions of
	 * the page.
	 */
	public float sourceWidth;
	public float sourceHeight;
}
