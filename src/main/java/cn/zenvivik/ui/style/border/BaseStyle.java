package cn.zenvivik.ui.style.border;

import unnamed.Canvas2;
import unnamed.DataReader;

public abstract class BaseStyle {
	public static final int LineStyle = 0;
	public static final int RectStyle = 1;
	public static final int RoundStyle = 2;
	public static final int ImageStyle = 3;
	public static final int ImageRoundStyle = 4;
	public static final int SingleDirection = 5;
	public static final int DoubleDirection = 6;
	
	public int offsetX;
	public int offsetY;

	/**
	 * Reads one type byte and returns the matching subclass, or null for any value outside 0 to 6.
	 * Only the type byte is read here.
	 */
	public static BaseStyle parseStyle(DataReader reader){
		int t = reader.readByte();

		BaseStyle s = null;
		switch(t){
			case LineStyle:
				s = new LineStyle();
				break;
			case RectStyle:
				s = new RectSytle();
				break;
			case RoundStyle:
				s = new RoundStyle();
				break;
			case ImageStyle:
				s = new ImageStyle();
				break;
			case ImageRoundStyle:
				s = new ImageRoundStyle();
				break;
			case SingleDirection:
				s = new SingleDirection();
				break;
			case DoubleDirection:
				s = new DoubleDirection();
				break;
		}

		return s;
	}

	/**
	 * Subclass getcopy() builds the instance; the shared offsets are copied here so subclasses
	 * need not copy them.
	 */
	public BaseStyle copy(){
		BaseStyle c = getcopy();
		c.offsetX = offsetX;
		c.offsetY = offsetY;

		return c;
	}

	public abstract BaseStyle getcopy();

	/**
	 * The offsets inset the area on both sides, so width and height shrink by twice the offset.
	 * Example: x=0, w=100, offsetX=5 gives x=5, w=90.
	 */
	public void paintArea(Canvas2 g,int x,int y,int w,int h){
		x += offsetX;
		y += offsetY;
		w -= offsetX*2;
		h -= offsetY*2;

		paintSytle(g,x,y,w,h);
	}

	protected abstract void paintSytle(Canvas2 g,int x,int y,int w,int h);

	/** How far a round corner cuts into each edge. */
	protected static final int CORNER = 3;

	/**
	 * Draws the outline of the area in color. A corner above 0 shortens each edge by it at both
	 * ends and joins the ends with a diagonal, which rounds the corners. The round styles cut
	 * their corners by CORNER; the direction styles draw their edges in the canvas colour.
	 */
	protected static void outline(Canvas2 g,int x,int y,int w,int h,int corner,int color){
		g.drawLine(x+corner,y,x+w-corner,y,color);
		g.drawLine(x+corner,y+h,x+w-corner,y+h,color);
		g.drawLine(x,y+corner,x,y+h-corner,color);
		g.drawLine(x+w,y+corner,x+w,y+h-corner,color);
		if(corner>0){
			g.drawLine(x,y+corner,x+corner,y,color);
			g.drawLine(x+w-corner,y,x+w,y+corner,color);
			g.drawLine(x,y+h-corner,x+corner,y+h,color);
			g.drawLine(x+w-corner,y+h,x+w,y+h-corner,color);
		}
	}

	
}
