/*
 * A triangle shape read from a DataReader. If keyframes are present, draw interpolates all six
 * coordinates linearly by t before calling super.draw. When there is no texture, it renders a
 * filled triangle in its color with the inherited alpha. computeBounds reports the triangle's
 * extent, and copy duplicates the coordinates and color but shares the keyframes.
 */
package unnamed;

public class RectShape2 extends Shape2D
{
	public static int created = 0;
	public int x0,y0,x1,y1,x2,y2;
	public KeyframeData keyframes;
	
	public int color = 0;

	@Override
	public void draw(Canvas2 canvas, float t) 
	{
		if (keyframes != null)
		{
			// Example: x0Start 10, x0End 30 and t 0.5 give 20. The int cast truncates toward zero.
			x0 = (int) (keyframes.x0Start + (keyframes.x0End - keyframes.x0Start)*t);
			y0 = (int) (keyframes.y0Start + (keyframes.y0End - keyframes.y0Start)*t);
			x1 = (int) (keyframes.x1Start + (keyframes.x1End - keyframes.x1Start)*t);
			y1 = (int) (keyframes.y1Start + (keyframes.y1End - keyframes.y1Start)*t);
			x2 = (int) (keyframes.x2Start + (keyframes.x2End - keyframes.x2Start)*t);
			y2 = (int) (keyframes.y2Start + (keyframes.y2End - keyframes.y2Start)*t);
		}
		
		super.draw(canvas, t);
	}
	
	@Override
	public void computeBounds(short[] bounds) 
	{
		int maxx,maxy,minx,miny;

		maxx = x0;
		maxy = y0;
		minx = x0;
		miny = y0;

		if (maxx < x1) maxx = x1;
		if (maxx < x2) maxx = x2;
		
		if (maxy < y1) maxy = y1;
		if (maxy < y2) maxy = y2;

		if (minx > x1) minx = x1;
		if (minx > x2) minx = x2;
		
		if (miny > y1) miny = y1;
		if (miny > y2) miny = y2;
		
		// The order is max x, max y, min x, min y. Values outside the short range wrap when cast.
		bounds[0] = (short) maxx;
		bounds[1] = (short) maxy;
		bounds[2] = (short) minx;
		bounds[3] = (short) miny;
	}

	@Override
	public int getTypeId() 
	{
		return 6;
	}
	
	@Override
	public void load(DataReader reader) 
	{
		super.load(reader);
		
		x0 =  reader.readInt();
		y0 =  reader.readInt();
		x1 =  reader.readInt();
		y1 =  reader.readInt();
		x2 =  reader.readInt();
		y2 =  reader.readInt();
		
		color = reader.readInt();
		
		// A flag byte of 1 reads a keyframe block; any other value leaves keyframes unchanged.
		if (reader.readByte()  == 1)
		{
			keyframes = new KeyframeData();
			keyframes.readFrom(reader);
		}
	}
	
	@Override
	public void render(Canvas2 renderer) 
	{
		if (getTexture() == null)
		{
			// The color's top byte is replaced by alpha shifted into bits 24 to 31. Example: color
			// 0xFF112233 with alpha 128 gives 0x80112233.
			int argb = (color & 0x00ffffff) | (alpha << 24);
			
			renderer.fillTriangle(x0, y0, x1, y1, x2, y2, argb);
		}
	}
	
	@Override
	public GameObject copy() 
	{
	     // created is static, so it counts copies made by every instance.
	     created++;
		
	    RectShape2 copy = new RectShape2();
	    super.copyTo(copy);
	    
		copy.x0 = x0;
	    copy.y0 = y0;
	    copy.x1 = x1;
	    copy.y1 = y1;
	    copy.x2 = x2;
	    copy.y2 = y2;
	    copy.color = color;
	    
	    // Keyframes are shared by reference, not duplicated.
	    copy.keyframes = keyframes;
		
		return copy;
	}
}
