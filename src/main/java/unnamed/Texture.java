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

	public static Texture load(String path) {
		Texture texture = Engine.getTexture();
		texture.path = path;
		return texture;
	}

	/**
	 * Reads the file if it is not loaded yet. A missing file leaves the texture not loaded.
	 */
	public void ensureLoaded() {
		if (!loaded && path != null) {
			byte[] data = AssetLoader.readBytes(path);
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
}
