package unnamed;

/**
 * An image the game draws. load only names the file and gets the texture object from the Engine;
 * the file is read the first time ensureLoaded runs and handed to loadBytes, and pixels made in
 * code go to loadPixels. The render back end's texture overrides those two to decode and upload
 * the image. release drops the image, so the next ensureLoaded reads it again.
 */
public class Texture {
	/** 0 is the plain kind and 1 the "C" kind; VertexFormat picks the shader by it. */
	public byte format = 0;
	/** The asset path, or null for a texture made from pixels. */
	public String path;
	protected boolean loaded = false;
	/** Where the texture lies in its pack's page, or null for a texture of its own. */
	public TextureFrame frame;

	/**
	 * A texture of width * height transparent pixels, which the caller draws into (e.g. a glyph
	 * atlas).
	 */
	public static Texture create(int width, int height) {
		Texture texture = Engine.getTexture();
		// New int arrays are all zero, and an ARGB value of 0 has alpha 0, so the texture starts
		// fully transparent.
		texture.loadPixels(new int[width * height], width, height);
		// Marked loaded directly, as there is no file to read.
		texture.loaded = true;
		return texture;
	}

	public static Texture load(String path) {
		Texture texture = Engine.getTexture();
		// Nothing is read yet; the file is first read in ensureLoaded.
		texture.path = path;
		return texture;
	}

	/**
	 * Reads the file if it is not loaded yet. A missing file leaves the texture not loaded.
	 */
	public void ensureLoaded() {
		// A texture made from pixels has no path, so it is never reloaded here, even after
		// release.
		if (!loaded && path != null) {
			byte[] data = AssetLoader.readBytes(path);
			// A missing file leaves loaded false, so the next call tries again.
			if (data != null) {
				loadBytes(data, 0, data.length);
				loaded = true;
			}
		}
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void release() {
		loaded = false;
	}

	/**
	 * Takes the encoded image file; the back end's texture decodes and uploads it.
	 */
	public void loadBytes(byte[] data, int offset, int length) {
	}

	/**
	 * Takes width * height ARGB pixels, row by row; the back end's texture uploads them.
	 */
	public void loadPixels(int[] pixels, int width, int height) {
	}

	/**
	 * The texture whose pixels GL draws this one from: the page's texture for a texture in a
	 * pack's page, else this one. Textures with the same handle can be drawn in one batch.
	 */
	public Texture getHandle() {
		// Frames of a pack draw from their page's texture, so all frames of one page share a
		// handle and can go in one batch.
		return frame != null ? frame.source.texture : this;
	}

	public void setFormat(byte format) {
		this.format = format;
	}

	/**
	 * The size the texture is drawn at, in pixels; the back end's texture knows it, and this one,
	 * holding no image, has none.
	 */
	public int getWidth() {
		// 0 here; the back end's texture gives the real size.
		return 0;
	}

	public int getHeight() {
		return 0;
	}

	/**
	 * The size of the uploaded image, in pixels (none here, as for getWidth).
	 */
	public int getPaddedWidth() {
		// 0 here, as for getWidth.
		return 0;
	}

	public int getPaddedHeight() {
		return 0;
	}
}
