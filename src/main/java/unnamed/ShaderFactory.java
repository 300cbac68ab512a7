package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.badlogic.gdx.Gdx;

/**
 * Makes what the engine's GL code hands to GL: id and value buffers, pixel, index and vertex
 * buffers, attribute locations, and textures from image files. It keeps the one ShaderSource over
 * Gdx.gl20, made when first asked for (the driver sets Gdx.gl20 before the engine starts).
 */
public class ShaderFactory {
	private static ShaderFactory instance;
	private ShaderSource source;

	public ShaderFactory(ShaderSource source) {
		this.source = source;
	}

	public static ShaderFactory getInstance() {
		if (instance == null) {
			// Gdx.gl20 is captured on the first call only; a later change to Gdx.gl20 does not
			// reach this instance.
			instance = new ShaderFactory(new ShaderSource(Gdx.gl20));
		}
		return instance;
	}

	public ShaderSource getSource() {
		return source;
	}

	/**
	 * ShaderSource casts every IntArray it receives to DirectIntBuffer, so id arrays must come
	 * from here.
	 */
	public static IntArray createIntArray(int size) {
		return new DirectIntBuffer(size);
	}

	public static FloatArray createFloatArray(int size) {
		return new FloatArray(size);
	}

	/**
	 * A pixel buffer of that many bytes.
	 */
	public static PixelBuffer createFloatBuffer(int bytes) {
		// ShaderSource's texImage2D and texSubImage2D cast to PixelBuffer, so pixel data handed to
		// them must come from here.
		return new PixelBuffer(bytes);
	}

	/**
	 * Decodes the image file (PNG or JPEG) and uploads its pixels into the texture. Bytes that are
	 * no image leave the texture as it was.
	 */
	public static void uploadBytes(GlTexture texture, byte[] data, int offset, int length) {
		Bitmap bitmap = BitmapFactory.decodeByteArray(data, offset, length);
		if (bitmap == null) {
			return;
		}
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		// getPixels writes one packed ARGB int per pixel, row by row with stride width. For
		// example, a 4x2 image gives 8 ints.
		int[] pixels = new int[width * height];
		bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
		// The pixels are already copied out, so the bitmap's native memory is freed now instead of
		// waiting for collection.
		bitmap.recycle();
		texture.loadPixels(pixels, width, height);
	}

	public IndexBuffer createIndexBuffer(int count) {
		return new IndexBuffer(count);
	}

	public VertexBuffer createVertexBuffer(int bytes) {
		return new VertexBuffer(bytes);
	}

	/**
	 * The location of the program's attribute of that name, or -1 when it has none.
	 */
	public int create(int program, String name) {
		return source.getAttribLocation(program, name);
	}
}
