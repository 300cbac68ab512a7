package unnamed;

public class ImageRegionDrawable extends AnimatedTintedActor {

	public int imageId;
	public boolean drawFlag;
	public boolean simpleDraw = true;
	public int width = 3;
	public int sourceIndex = 1;
	
	public ImageRegionDrawable(){}
	
	
	public int getTypeId(){ return 20; }

	
	public void load(DataReader reader){
		super.load(reader);
	    // Fields must be read in this order to match the stored format.
	    simpleDraw = reader.readBoolean(); // flag it as a simple draw
	    width = reader.readInt();		//  width
	    drawFlag = reader.readBoolean();
	    sourceIndex = reader.readInt();
		imageId = reader.readInt();
	}
	


	public void render(Canvas2 canvas) {
		Texture texture = GameResources.getInstance().takeImage(imageId);
		if(simpleDraw)
			canvas.drawImage(texture, sourceIndex, 0, 0, width, drawFlag);
		else{
			canvas.drawImageAlternate(texture , sourceIndex, 0, 0, width, drawFlag);
		}
	}


	/**
	 * Copies are not supported; callers get null.
	 */
	public GameObject copy() { 
		return null;
	}

}
