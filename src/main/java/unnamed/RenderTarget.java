package unnamed;

/**
 * Where a canvas draws instead of the screen: its size, the depth format (0 a 16-bit depth
 * component, 1 depth 16), the colour format (0 RGBA) and, when set, the texture that takes the
 * colour.
 */
public class RenderTarget {
	protected int width;
	protected int height;
	protected byte depthFormat;
	protected byte colorFormat;
	/**
	 * Null when no texture takes the colour.
	 */
	protected Texture colorTexture;

	/**
	 * The format bytes are the codes listed above.
	 */
	public RenderTarget(int width, int height, byte depthFormat, byte colorFormat, Texture colorTexture) {
		this.width = width;
		this.height = height;
		this.depthFormat = depthFormat;
		this.colorFormat = colorFormat;
		this.colorTexture = colorTexture;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	public byte getDepthFormat() {
		return depthFormat;
	}

	public byte getColorFormat() {
		return colorFormat;
	}

	public Texture getColorTexture() {
		return colorTexture;
	}
}
