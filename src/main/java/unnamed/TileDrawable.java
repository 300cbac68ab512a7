package unnamed;

import java.util.Vector;

import com.badlogic.gdx.math.Rectangle;

public class TileDrawable extends AnimatedTintedActor {

	public int tileId;
	/** The view whose window (Assets' viewport) the tiles are clipped to, or -1 for the screen. */
	public int viewId = -1;
	

	

	
	public int getTypeId(){
		return 39;
	}

	public void load(DataReader reader) {
		super.load(reader);
		tileId = reader.readIndex();
	}
	
	static Rectangle clipRect = new Rectangle();
	static Rectangle tileArea = new Rectangle();
	static Vector2D tmpMin = new Vector2D();
	static Vector2D tmpMid = new Vector2D();
	static Vector2D tmpOffset = new Vector2D();
	static Vector2D tmpMax = new Vector2D();
	static Vector2D tmpPoint = new Vector2D();
	static Vector2D tmpScreen = new Vector2D();
	
	public void render(Canvas2 mCanvas) {
		float offsetX = 0;
		float offsetY = 0;
		float viewportWidth = 0;
		float viewportHeight = 0;
		Sprite2 target = null;
		

		
		
		// A viewport set means its corners are projected through the sprite transform; otherwise
		// the full display is used.
		if(viewId != -1){
			Rectangle vRef = Assets.current.viewport;
			offsetX = vRef.x;
			offsetY = vRef.y;
			
			// compute the far corner of the viewport
			viewportWidth = vRef.x + vRef.width;
			viewportHeight = vRef.y + vRef.height;
			target = RenderSession.getShared();
			writeTransform(target);
		}
		else{
			if(target == null) target = new Sprite2();
			
			viewportWidth = Viewport.screenWidth;
			viewportHeight = Viewport.screenHeight;
			mCanvas.copyTransform(target);
		}

		
		
		// All four corners are projected, and their min and max give the screen-space bounding box
		// even under rotation.
		tmpMin.set(offsetX, offsetY);
		Sprite2.inverseTransformPointInPlace(target,tmpMin);
		
		tmpMax.set(viewportWidth, viewportHeight);
		Sprite2.inverseTransformPointInPlace(target, tmpMax);
		
		tmpPoint.set(tmpMin).min(tmpMax);
		tmpScreen.set(tmpMax).max(tmpMin);
		
		
		tmpMid.set(viewportWidth, offsetY);
		Sprite2.inverseTransformPointInPlace(target, tmpMid);

		tmpPoint.min(tmpMid);
		tmpScreen.max(tmpMid);
		
		
		tmpOffset.set(offsetX,viewportHeight);
		Sprite2.inverseTransformPointInPlace(target, tmpOffset);
		
		tmpPoint.min(tmpOffset);
		tmpScreen.max(tmpOffset);
		

		clipRect.set(tmpPoint.x, tmpPoint.y, tmpScreen.x-tmpPoint.x, tmpScreen.y-tmpPoint.y);
		
		// red, green, blue and alpha are used as the tile area's x, y, width and height.
		if(clipRect.overlaps(tileArea.set(red, green, blue, alpha)))
		{
			FrameSet fixedResource = GameResources.getInstance().getFrameSet(tileId);
			int imageWidth = fixedResource.tileWidth;
			int imageHeight = fixedResource.tileHeight;
			
			int regionX1 = red;
			int regionY1 = green;
			
			// snap the start to the tile grid inside the clip area
			if(red < clipRect.x)
				regionX1+= (int) ((clipRect.x-regionX1)/imageWidth) * imageWidth;
			 
			if(green  <  clipRect.y)			
				regionY1+= (int) ((clipRect.y-regionY1)/imageHeight) * imageHeight;
		
			// Inclusive last pixel, clamped to the area so tile indices stay inside the map.
			int viewportMaxX = (int) ((clipRect.x + clipRect.width) - 1);
			int viewportMaxY = (int) ((clipRect.y + clipRect.height) - 1);
			
			if(viewportMaxX >= (red + blue)) viewportMaxX =(red + blue) - 1;
			if(viewportMaxY >= (green + alpha)) viewportMaxY=(green + alpha) - 1;
			// Pixel bounds become tile column and row indices by integer division.
			fixedResource.drawTiles(mCanvas, regionX1 / imageWidth, regionY1 / imageHeight, viewportMaxX / imageWidth, viewportMaxY / imageHeight);
		}
	
	}

	public void refresh() {
		// Without a body there is nothing to update.
		if(body!= null){

			body.setTransform(new Vector2D(getX(), getY()), MathHelper.toRadians(rotation));
			
			
			Vector lala = GameResources.getInstance().vectorList[tileId];
			
			// Shapes are rebuilt from the shared templates; each template is copied before it is
			// transformed.
			while(body.fixtures.size() > 0) body.destroyFixture((RenderNode) body.fixtures.lastElement());
			for(int r = 0; r < lala.size(); r++){
				FixtureDef axisOriginal = (FixtureDef) lala.elementAt(r);
				FixtureDef axisNew = new FixtureDef();
				axisOriginal.copyTo(axisNew);
				axisNew.node = axisOriginal.node.transformed(0.0F, 0.0F, Math.abs(getScaleX()), getScaleX() < 0, getScaleY() < 0);
				body.addFixture(axisNew);
			}
		}		
	}

	static int instanceCount = 0;
	public GameObject copy() {
		// The counter is static, so names stay distinct across all copies.
		instanceCount++;
		TileDrawable original = new TileDrawable();
		super.copyTo(original);
		original.tileId = tileId;
		original.setName(makeName(instanceCount));
		
		return original;
	}

}
