/*
 * Computes the four corners of a rectangle centred on (x, y), with width and height used as
 * half-extents and the whole rectangle rotated by angle about its centre. getCorner picks a corner
 * by index modulo 4.
 */
package unnamed;

public class RotatedRect 
{
	Vector2D origin;
	Vector2D halfSize;
	Vector2D corner0;
	Vector2D corner1;
	Vector2D corner2;
	Vector2D corner3;
	
	float pending;
	float rotation;
	
	public RotatedRect() 
	{
		origin = new Vector2D();
		halfSize = new Vector2D();
		corner0 = new Vector2D();
		corner1 = new Vector2D();
		corner2 = new Vector2D();
		corner3 = new Vector2D();
		
		pending = 0.0f;
		rotation = 0.0f;
	}
	
	public Vector2D getCorner(int index)
	{
		Vector2D result = null;
		
		// A negative index leaves a negative remainder in Java, so it falls to default; -1 returns
		// corner0.
		switch (index%4) 
		{
		case 0:
			result = corner0;
			break;
		case 1:
			result = corner1;
			break;
		case 2:
			result = corner2;
			break;
		case 3:
			result = corner3;
			break;

		default:
			result = corner0;
			break;
		}
		
		return result;
	}
	
	public void setRotatedRect(float x, float y, float width, float height, float angle) 
	{
		 origin.set(x, y);
		 // Corners sit at x ± width and y ± height, so the full rectangle is twice width wide and
		 // twice height tall.
		 halfSize.set(width, height);

		 corner0.set(x - width,y + height);
		 corner1.set(x + width,y + height);
		 corner2.set(x + width,y - height);
		 corner3.set(x - width,y - height);

		// Each offset (dx, dy) from the centre becomes (dx cos + dy sin, -dx sin + dy cos), which
		// turns it clockwise by angle when y points up. The result is then moved back by the
		// centre.
		corner0.set((corner0.x - x)*MathHelper.cos(angle) + (corner0.y - y)*MathHelper.sin(angle) + x,
			 -(corner0.x - x)*MathHelper.sin(angle) + (corner0.y - y)*MathHelper.cos(angle) + y);

		corner1.set((corner1.x - x)*MathHelper.cos(angle) + (corner1.y - y)*MathHelper.sin(angle) + x,
			 -(corner1.x - x)*MathHelper.sin(angle) + (corner1.y - y)*MathHelper.cos(angle) + y);

		corner2.set((corner2.x - x)*MathHelper.cos(angle) + (corner2.y - y)*MathHelper.sin(angle) + x,
			 -(corner2.x - x)*MathHelper.sin(angle) + (corner2.y - y)*MathHelper.cos(angle) + y);

		corner3.set((corner3.x - x)*MathHelper.cos(angle) + (corner3.y - y)*MathHelper.sin(angle) + x,
			 -(corner3.x - x)*MathHelper.sin(angle) + (corner3.y - y)*MathHelper.cos(angle) + y);

		pending = 0.0f;
		rotation = angle;
	}
}
