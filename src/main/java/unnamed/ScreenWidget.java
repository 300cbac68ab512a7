package unnamed;

public abstract class ScreenWidget extends AnimatedTintedActor
{
	
	/**
	 * Translates to (x, y) and publishes column c for textureId; the table value replaces it when
	 * valueKey is nonzero. The canvas state is restored after paint.
	 */
	@Override
	public void draw (Canvas2 g, int x, int y,int c,int r){
		
		this.drawing=true;
		
		posX=c;
		posY=r;
		
		g.pushTransform();
		g.translate((float)x,(float)y);
		
		GameResources.getInstance().setSpeedValue(textureId,(float)c);
		
		//use the table value when a key is set
		if(valueKey!=0)GameResources.getInstance().setSpeedValue(textureId,(float)(Integer)GameResources.getInstance().intProps.getTable(valueKey).get(c));
		
		draw(g);
		
		g.popTransform();
		
		drawing=false;
		
		
	}//draw
	
	
	boolean drawing=false;
	
	/**the varables current row and colume*/
	int posX=0,posY=0;
	
	public int textureId=0;
	
	public int valueKey;
	
	@Override
	public void load(DataReader reader){
		// Reads the base data first, then textureId and valueKey as ints.
		super.load(reader);
		textureId=reader.readInt();
		valueKey=reader.readInt();
		
	}//load
	
	
}//ScreenWidget
