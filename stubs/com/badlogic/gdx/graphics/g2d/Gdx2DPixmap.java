package com.badlogic.gdx.graphics.g2d;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;

import javax.imageio.ImageIO;

import com.badlogic.gdx.graphics.GL20;

/**
 * Stand-in for libGDX's Gdx2DPixmap, whose image calls are native (libgdx's gdx2d), and this host
 * has no libGDX 1.5.3 native build for every machine (none for arm64). It stands in for what the
 * game's path reaches, the sky's Cubemap faces read through Pixmap: the image is decoded for real
 * (javax.imageio) into a pixel buffer, top row first, RGBA8888 where the image has alpha, else
 * RGB888, whose GL format and type the texture upload reads. Pixmap always asks for the image's
 * own format (0), so the format asked is not converted to. It takes the place of the jar's class:
 * stubs/ builds into target/classes, which comes before the jars on the classpath.
 */
public class Gdx2DPixmap {
	public static final int GDX2D_FORMAT_RGB888 = 3;
	public static final int GDX2D_FORMAT_RGBA8888 = 4;
	final int width;
	final int height;
	final int format;
	final ByteBuffer pixels;

	/**
	 * A grey image still comes out RGB888 or RGBA8888 here, where libGDX's gdx2d keeps it as one
	 * or two channels (alpha or luminance-alpha).
	 */
	public Gdx2DPixmap(byte[] encodedData, int offset, int len, int requestedFormat) throws IOException {
		BufferedImage image = ImageIO.read(new ByteArrayInputStream(encodedData, offset, len));
		if (image == null)
			throw new IOException("Error loading pixmap: not an image javax.imageio reads");
		width = image.getWidth();
		height = image.getHeight();
		boolean alpha = image.getColorModel().hasAlpha();
		format = alpha ? GDX2D_FORMAT_RGBA8888 : GDX2D_FORMAT_RGB888;
		pixels = ByteBuffer.allocateDirect(width * height * (alpha ? 4 : 3));
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				int argb = image.getRGB(x, y);
				pixels.put((byte) (argb >> 16)).put((byte) (argb >> 8)).put((byte) argb);
				if (alpha)
					pixels.put((byte) (argb >>> 24));
			}
		}
		pixels.flip();
	}

	public ByteBuffer getPixels() {
		return pixels;
	}

	public int getHeight() {
		return height;
	}

	public int getWidth() {
		return width;
	}

	public int getFormat() {
		return format;
	}

	public int getGLInternalFormat() {
		return getGLFormat();
	}

	public int getGLFormat() {
		return format == GDX2D_FORMAT_RGBA8888 ? GL20.GL_RGBA : GL20.GL_RGB;
	}

	public int getGLType() {
		return GL20.GL_UNSIGNED_BYTE;
	}
}
