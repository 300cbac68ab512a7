/*
 * Renders glyphs with Android's Paint into a small square bitmap, repacks each one as RGBA bytes
 * and uploads it into a 512x512 GL texture atlas, then draws strings by copying atlas regions
 * glyph by glyph. load must run first: it picks the text size from fontId and sizes the scratch
 * bitmap, pixel array, byte buffer and glyph map from the line height. isReady lazily creates the
 * atlas that renderGlyph writes into. drawGlyph reads each glyph's atlas rectangle from the
 * GlyphEntry the map returns.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;

public class BitmapFontGenerator extends TextLayoutEngine {

	
	
	
	
	int[] pixels;
	EntryCache glyphMap;
	 public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	 
	 public Bitmap glyphBitmap;
	
	 public GlTexture glyphAtlas;
	 
	 protected int glyphWidth(char charDrawn){
		 return (int) paint.measureText(String.valueOf(charDrawn));
	 }

	public void load(){
		switch(fontId){
		case 0:
			paint.setTextSize(12);
			break;
		case 1 :
		paint.setTextSize(16);
		break;
		case 2 :
			paint.setTextSize(20);
		
		}
		paint.setTextAlign(Paint.Align.LEFT);
		// Bitmap and buffers are line-height squares; font 0 gives 12+6 = 18 px, so the map gets
		// (512/18)^2 = 28*28 = 784 slots. Other fontIds keep the Paint's existing size.
		glyphBitmap = Bitmap.createBitmap(getLineHeight(), getLineHeight(), Bitmap.Config.ARGB_8888);
		glyphBuffer = ShaderFactory.createFloatBuffer(getLineHeight() * getLineHeight() * 4);
	
		pixels = new int[ getLineHeight() * getLineHeight()];
		
		// allocate static map for occupied glyph slots
		glyphMap = new CharacterGlyphLoader(this, (512 / getLineHeight() ) * ( 512 / getLineHeight() ));
	}
	
	PixelBuffer glyphBuffer;




	public void renderGlyph(char charDrawn, int xOffset, int yOffset){
		int glyphSize = glyphWidth(charDrawn);
		int glyphHeight = (int) paint.getTextSize();
		Canvas nativeCanvas = new Canvas(glyphBitmap);
		// SRC mode overwrites every pixel with transparent black, so no trace of the previous
		// glyph survives.
		nativeCanvas.drawColor(0x00000000, PorterDuff.Mode.SRC);
		
		paint.setColor(Color.WHITE);
		// Baseline at y = text size; the 6 px of line-height padding remain below it.
		nativeCanvas.drawText(new StringBuilder().append(charDrawn).toString(), 0,paint.getTextSize(), paint);
		glyphBuffer.clear();
		glyphBitmap.getPixels(pixels, 0, glyphBitmap.getWidth(),  0, 0, glyphBitmap.getWidth(), glyphBitmap.getHeight());
		
		
		// Rows are bounded by the width as well, which covers the whole bitmap only because it is
		// square.
		for(int y = 0; y < glyphBitmap.getWidth(); y++){
			
			for(int x = 0; x < glyphBitmap.getWidth(); x++){
				int currPixel = pixels[(y * glyphBitmap.getWidth()) + x];

				// Android's packed ARGB int is reordered into R, G, B, A bytes.
				glyphBuffer.putByte((byte) (currPixel >> 16 & 0xFF));
				glyphBuffer.putByte((byte) (currPixel >> 8 & 0xFF) );
				glyphBuffer.putByte((byte) (currPixel >> 0 & 0xFF)  );
				glyphBuffer.putByte((byte) (currPixel >> 24 & 0xFF) );
					

			}
		}
		
		// flip sets the limit to the bytes written and rewinds to 0 so the upload reads the whole
		// glyph.
		glyphBuffer.flip();
		glyphAtlas.uploadSubImage(xOffset, yOffset, glyphBitmap.getWidth(), glyphBitmap.getWidth(),
				glyphBuffer);

		
	}
	

	protected void drawGlyph(Canvas2 canvas, char outputChar, int x, int y) {
		GlyphEntry cacheEntry = (GlyphEntry) glyphMap.get(Character.valueOf(outputChar));
		//draw the current glyph from the sprite sheet to the canvas
		canvas.setColor(canvas.color);
		canvas.drawRegion(glyphAtlas,cacheEntry.x, cacheEntry.y, cacheEntry.width, cacheEntry.height, 0, x, y, 0);
		
	}

	protected void drawLabel(Canvas2 canvas, String text, int x, int y) {
		char []chars = text.toCharArray();
		for(int r = 0; r < chars.length; r++){
			drawGlyph(canvas, chars[r], x, y);
			// Advances by each character's measured width alone, with no kerning between pairs.
			x+= glyphWidth(chars[r]);
		}		
		
	}
	
	
	@Override
	public boolean isReady() {
		boolean ready = false;
		
		// fontId -1 defers to the parent engine and never creates the atlas.
		if(fontId == -1)
			ready= super.isReady();
		else{
			ready = true;
			// lazily allocate the glyph atlas texture
			if(glyphAtlas == null)
				glyphAtlas = (GlTexture) Texture.create( 512, 512  );
		}
		
		return ready;
	}

	public int getLineHeight() {
		// Text size plus 6 px of padding, truncated to int.
		return  (int) (paint.getTextSize() + 6);
	}

	protected int getTextWidth(String text) {
		return  (int) (paint.measureText(text));
	}

	

	

}
