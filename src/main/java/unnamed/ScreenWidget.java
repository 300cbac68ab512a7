package unnamed;

import cn.zenvivik.ui.style.border.BaseStyle;

public abstract class ScreenWidget extends AnimatedTintedActor
{
	
	/**
	 * Translates to (x, y) and publishes the item index for valueSlot; the table value replaces it
	 * when valueKey is nonzero. The canvas state is restored after paint.
	 */
	@Override
	public void draw (Canvas2 g, int x, int y,int index,int cell){
		
		this.drawing=true;
		
		drawnIndex=index;
		drawnCell=cell;
		
		g.pushTransform();
		g.translate(x,y);
		
		GameResources.getInstance().setSpeedValue(valueSlot,index);
		
		//use the table value when a key is set
		if(valueKey!=0)GameResources.getInstance().setSpeedValue(valueSlot,(float)(Integer)GameResources.getInstance().intProps.getTable(valueKey).get(index));
		
		draw(g);
		
		g.popTransform();
		
		drawing=false;
		
		
	}//draw
	
	
	boolean drawing=false;
	
	/**The item index and cell being drawn*/
	int drawnIndex=0,drawnCell=0;
	
	public int valueSlot=0;
	
	public int valueKey;
	
	@Override
	public void load(DataReader reader){
		// Reads the base data first, then valueSlot and valueKey as ints.
		super.load(reader);
		valueSlot=reader.readInt();
		valueKey=reader.readInt();
		// The border style's type byte follows valueKey.
		border=BaseStyle.parseStyle(reader);
		
	}//load
	
	/** The widget's border style, read by load; null when the data gives none (a type outside 0 to 6). */
	public BaseStyle border;
	
	/** Draws the widget, then its border. */
	@Override
	public void draw(Canvas2 g){
		super.draw(g);
		paintBorder(g);
	}
	
	/** Paints the border style, if any, over the widget's box in the widget's frame. */
	public void paintBorder(Canvas2 g){
		if(border==null)return;
		beginTransform(g);
		border.paintArea(g,0,0,width,height);
		endTransform(g);
	}
	
	/** Copies the widget's fields; the copy gets its own copy of the border style. */
	public void copyTo(ScreenWidget other){
		super.copyTo(other);
		if(border!=null)other.border=border.copy();
	}
	
	
}//ScreenWidget
