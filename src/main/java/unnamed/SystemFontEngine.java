package unnamed;

import java.util.Enumeration;
import java.util.Hashtable;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

/**
 * The text engine for the system font modes 0, 1 and 2 (text sizes 12, 16 and 20), measured with
 * Android's Paint. Each glyph is drawn once in white into a bitmap of its width and the line
 * height, kept as a texture, and drawn from that texture after.
 */
public class SystemFontEngine extends TextLayoutEngine {
	public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private Hashtable glyphTextures = new Hashtable();

	public void load() {
		// An unknown fontId keeps Paint's default size.
		switch (fontId) {
		case 0:
			paint.setTextSize(12);
			break;
		case 1:
			paint.setTextSize(16);
			break;
		case 2:
			paint.setTextSize(20);
			break;
		}
		paint.setTextAlign(Paint.Align.LEFT);
	}

	protected int glyphWidth(char ch) {
		return (int) paint.measureText(String.valueOf(ch));
	}

	/**
	 * The text size plus 6 pixels of padding.
	 */
	public int getLineHeight() {
		return (int) (paint.getTextSize() + 6);
	}

	protected int getTextWidth(String text) {
		return (int) paint.measureText(text);
	}

	protected void drawGlyph(Canvas2 canvas, char ch, int x, int y) {
		Texture texture = glyphTexture(ch);
		canvas.drawRegion(texture, 0, 0, glyphWidth(ch), getLineHeight(), 0, x, y, 0);
	}

	protected void drawLabel(Canvas2 canvas, String text, int x, int y) {
		for (int i = 0; i < text.length(); i++) {
			char ch = text.charAt(i);
			drawGlyph(canvas, ch, x, y);
			x += glyphWidth(ch);
		}
	}

	/**
	 * Releases the glyph textures; they are made again when next drawn.
	 */
	public void release() {
		Enumeration textures = glyphTextures.elements();
		while (textures.hasMoreElements()) {
			((Texture) textures.nextElement()).release();
		}
		glyphTextures.clear();
	}

	private Texture glyphTexture(char ch) {
		Character key = Character.valueOf(ch);
		Texture texture = (Texture) glyphTextures.get(key);
		if (texture == null) {
			// A zero-width glyph such as a control character still gets a 1-pixel bitmap.
			int width = Math.max(1, glyphWidth(ch));
			int height = getLineHeight();
			Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
			paint.setColor(Color.WHITE);
			new Canvas(bitmap).drawText(String.valueOf(ch), 0, paint.getTextSize(), paint);
			int[] pixels = new int[width * height];
			bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
			bitmap.recycle();
			texture = Engine.getTexture();
			texture.loadPixels(pixels, width, height);
			glyphTextures.put(key, texture);
		}
		return texture;
	}
}
