/*
 * Actor that draws one image fetched by imageId from GameResources, using drawImage or
 * drawImageAlternate depending on simpleDraw and passing its transform, anchor and mirror flag.
 */
package unnamed;

public class ImageRegionDrawable extends AnimatedTintedActor {

	public int imageId;
	public boolean mirrored;
	public boolean simpleDraw = true;
	public int anchor = 3;
	public int transform = 1;
	
	public ImageRegionDrawable(){}
	
	
	public int getTypeId(){ return 20; }

	
	/**
	 * Reads the parent's data first, then these five fields in a fixed order that the data stream
	 * must follow.
	 */
	public void load(DataReader reader){
		super.load(reader);
	    simpleDraw = reader.readBoolean(); // flag it as a simple draw
	    anchor = reader.readInt();
	    mirrored = reader.readBoolean();
	    transform = reader.readInt();
		imageId = reader.readInt();
	}
	


	public void render(Canvas2 canvas) {
		Texture texture = GameResources.getInstance().takeImage(imageId);
		if(simpleDraw)
			canvas.drawImage(texture, transform, 0, 0, anchor, mirrored);
		else{
			canvas.drawImageAlternate(texture , transform, 0, 0, anchor, mirrored);
		}
	}


	public GameObject copy() { 
		return null;
	}

}
