/*
 * Texture held as an OpenGL 2D texture through a ShaderSource. loadPixels turns ARGB ints into an
 * RGBA byte buffer, records the size and adds the texture to the static textures list. It then
 * calls upload, which creates a GL name if none exists, binds the texture through Canvas2 and
 * sends the pixels with texImage2D. uploadWithFormat does the same with a chosen internal format
 * and the padded size, and uploadSubImage replaces a region of the texture.
 */
package unnamed;

import java.util.Vector;

import com.badlogic.gdx.graphics.GL20;

public class GlTexture extends Texture {
	/**
	 * Each texture filled by loadPixels is added once, and the static list keeps it reachable.
	 */
	public static Vector textures = new Vector();
	ShaderSource gl;
	/**
	 * -1 means no GL texture name has been generated yet.
	 */
	public int textureId = -1;
	public int width;
	public int height;
	public int paddedHeight;

	public GlTexture(ShaderSource gl) {
		this.gl = gl;
	}

	@Override
	public int getWidth() {
		// With a frame the size is the frame's source size, swapped when rotated; a rotated frame
		// with sourceWidth 32 and sourceHeight 64 reports width 64.
		return frame != null ? frame.rotated ? (int) frame.sourceHeight
				: (int) frame.sourceWidth : this.width;
	}

	public void uploadSubImage(int x, int y, int w, int h, FloatBufferWriter data) {
		// Binding first makes texSubImage2D act on this texture; the region has to fit inside the
		// size given by an earlier upload.
		Canvas2.getInstance().bindTexture(this);

		gl.texSubImage2D(GL20.GL_TEXTURE_2D, 0, x, y, w, h, GL20.GL_RGBA,
				GL20.GL_UNSIGNED_BYTE, data);
	}

	public void upload(FloatBufferWriter data) {

		IntArray names = ShaderFactory.createIntArray(1);

		// The texture name is generated on the first call; a reload keeps it.
		if (this.textureId == -1) {
			gl.genTextures(names);
			this.textureId = names.get(0);
		}

		Canvas2.getInstance().bindTexture(this);

		gl.texParameterf(GL20.GL_TEXTURE_2D, GL20.GL_TEXTURE_MIN_FILTER,
				GL20.GL_NEAREST);
		gl.texParameterf(GL20.GL_TEXTURE_2D, GL20.GL_TEXTURE_MAG_FILTER,
				GL20.GL_LINEAR);
		// Rewinds the buffer so the GL call reads from its first byte.
		data.setOffset(0);
		gl.texParameterf(GL20.GL_TEXTURE_2D, GL20.GL_TEXTURE_WRAP_S,
				GL20.GL_CLAMP_TO_EDGE);
		gl.texParameterf(GL20.GL_TEXTURE_2D, GL20.GL_TEXTURE_WRAP_T,
				GL20.GL_CLAMP_TO_EDGE);

		gl.texParameterf(GL20.GL_TEXTURE_2D, GL20.GL_TEXTURE_MAG_FILTER,
				GL20.GL_LINEAR);
		gl.texParameterf(GL20.GL_TEXTURE_2D, GL20.GL_TEXTURE_MIN_FILTER,
				GL20.GL_LINEAR);

		// width and height give the full size, so data must hold at least width*height*4 bytes.
		gl.texImage2D(GL20.GL_TEXTURE_2D, 0, GL20.GL_RGBA, this.width,
				this.height, 0, GL20.GL_RGBA, GL20.GL_UNSIGNED_BYTE, data);
	}

	/**
	 * Same setup as upload, with the given internal format. The size comes from the padded
	 * dimensions and the format from the buffer.
	 */
	public void uploadWithFormat(FloatBufferWriter data, int internalFormat) {
		IntArray names = ShaderFactory.createIntArray(1);
		// As in upload, a reload keeps the texture's name.
		if (this.textureId == -1) {
			gl.genTextures(names);
			this.textureId = names.get(0);
		}
		Canvas2.getInstance().bindTexture(this);

		gl.texParameterf(GL20.GL_TEXTURE_2D, GL20.GL_TEXTURE_MIN_FILTER,
				GL20.GL_NEAREST);
		gl.texParameterf(GL20.GL_TEXTURE_2D, GL20.GL_TEXTURE_MAG_FILTER,
				GL20.GL_LINEAR);
		data.setOffset(0);
		gl.texParameterf(GL20.GL_TEXTURE_2D, GL20.GL_TEXTURE_WRAP_S,
				GL20.GL_CLAMP_TO_EDGE);
		gl.texParameterf(GL20.GL_TEXTURE_2D, GL20.GL_TEXTURE_WRAP_T,
				GL20.GL_CLAMP_TO_EDGE);

		gl.texParameterf(GL20.GL_TEXTURE_2D, GL20.GL_TEXTURE_MAG_FILTER,
				GL20.GL_LINEAR);
		gl.texParameterf(GL20.GL_TEXTURE_2D, GL20.GL_TEXTURE_MIN_FILTER,
				GL20.GL_LINEAR);
		gl.texImage2D(GL20.GL_TEXTURE_2D, 0, internalFormat, this.getPaddedWidth(),
				this.getPaddedHeight(), 0, data.getFormat(), data);
	}

	@Override
	public void loadBytes(byte[] data, int offset, int length) {
		ShaderFactory.uploadBytes(this, data, offset, length);
	}

	@Override
	public void loadPixels(int pixels[], int width, int height) {
		this.width = width;
		this.height = height;
		// With paddedHeight equal to height, getPaddedWidth and getPaddedHeight report the
		// unpadded size.
		this.paddedHeight = height;

		this.setFormat((byte) 0);
		// Four bytes per pixel. Only width*height pixels are written, even when pixels is longer.
		FloatBufferWriter data = ShaderFactory.createFloatBuffer(pixels.length * 4);

		// The contains check keeps repeated loads of the same texture from adding it twice.
		if (!textures.contains(this)) {
			textures.add(this);
		}

		int pixelCount = this.width * this.height;

		// ARGB pixels are written out as RGBA bytes
		for (int i = 0; i < pixelCount; i++) {
			// Example: 0x80FF4020 is written as bytes FF, 40, 20, 80, that is R, G, B, A.
			data.putByte((byte) (pixels[i] >> 16 & 255));
			data.putByte((byte) (pixels[i] >> 8 & 255));
			data.putByte((byte) (pixels[i] & 255));
			data.putByte((byte) (pixels[i] >> 24 & 255));
		}

		upload(data);
	}

	@Override
	public int getHeight() {
		return frame != null ? frame.rotated ? (int) frame.sourceWidth
				: (int) frame.sourceHeight : this.height;
	}

	@Override
	public int getPaddedWidth() {
		return this.width;
	}

	@Override
	public int getPaddedHeight() {
		return this.paddedHeight;
	}
}
