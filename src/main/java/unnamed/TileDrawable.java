/*
 * Draws the visible part of a tile map and rebuilds its physics fixtures. render maps the four
 * corners of the screen, or of the current viewport when viewId is set, back into local space
 * through the inverse transform. It takes their bounding box as a clip rectangle and intersects
 * that with the map area held in red, green, blue and alpha as x, y, width and height. It then
 * passes the covered range of tile columns and rows to the FrameSet. refresh moves the body and
 * swaps its fixtures for copies of the tile set's templates. The static scratch objects are shared
 * by all instances.
 */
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
	static Vector2D tmpTopLeft = new Vector2D();
	static Vector2D tmpTopRight = new Vector2D();
	static Vector2D tmpBottomLeft = new Vector2D();
	static Vector2D tmpBottomRight = new Vector2D();
	static Vector2D tmpBoxMin = new Vector2D();
	static Vector2D tmpBoxMax = new Vector2D();
	
	public void render(Canvas2 canvas) {
		float left = 0;
		float top = 0;
		float right = 0;
		float bottom = 0;
		Sprite2 target = null;
		

		
		
		// A view uses the viewport of Assets.current and the shared sprite with this actor's
		// transform written into it; otherwise the full screen and the canvas's current transform
		// are used.
		if(viewId != -1){
			Rectangle viewport = Assets.current.viewport;
			left = viewport.x;
			top = viewport.y;
			
			// compute the far corner of the viewport
			right = viewport.x + viewport.width;
			bottom = viewport.y + viewport.height;
			target = RenderSession.getShared();
			writeTransform(target);
		}
		else{
			if(target == null) target = new Sprite2();
			
			right = Viewport.screenWidth;
			bottom = Viewport.screenHeight;
			canvas.copyTransform(target);
		}

		
		
		// All four corners are mapped because, under rotation, the inverse-mapped screen is not
		// axis-aligned; their bounding box covers all of it.
		tmpTopLeft.set(left, top);
		Sprite2.inverseTransformPointInPlace(target,tmpTopLeft);
		
		tmpBottomRight.set(right, bottom);
		Sprite2.inverseTransformPointInPlace(target, tmpBottomRight);
		
		tmpBoxMin.set(tmpTopLeft).min(tmpBottomRight);
		tmpBoxMax.set(tmpBottomRight).max(tmpTopLeft);
		
		
		tmpTopRight.set(right, top);
		Sprite2.inverseTransformPointInPlace(target, tmpTopRight);

		tmpBoxMin.min(tmpTopRight);
		tmpBoxMax.max(tmpTopRight);
		
		
		tmpBottomLeft.set(left,bottom);
		Sprite2.inverseTransformPointInPlace(target, tmpBottomLeft);
		
		tmpBoxMin.min(tmpBottomLeft);
		tmpBoxMax.max(tmpBottomLeft);
		

		clipRect.set(tmpBoxMin.x, tmpBoxMin.y, tmpBoxMax.x-tmpBoxMin.x, tmpBoxMax.y-tmpBoxMin.y);
		
		// The colour fields double as the map rectangle: red and green are its x and y, blue and
		// alpha its width and height.
		if(clipRect.overlaps(tileArea.set(red, green, blue, alpha)))
		{
			FrameSet frameSet = GameResources.getInstance().getFrameSet(tileId);
			int tileWidth = frameSet.tileWidth;
			int tileHeight = frameSet.tileHeight;
			
			int firstX = red;
			int firstY = green;
			
			// snap the start to the tile grid inside the clip area
			if(red < clipRect.x)
				firstX+= (int) ((clipRect.x-firstX)/tileWidth) * tileWidth;
			 
			if(green  <  clipRect.y)			
				firstY+= (int) ((clipRect.y-firstY)/tileHeight) * tileHeight;
		
			// Last pixel inside the clip, clamped to the map's last pixel; red 0 and blue 320 cap
			// lastX at 319, which with 32 px tiles is column 9.
			int lastX = (int) ((clipRect.x + clipRect.width) - 1);
			int lastY = (int) ((clipRect.y + clipRect.height) - 1);
			
			if(lastX >= (red + blue)) lastX =(red + blue) - 1;
			if(lastY >= (green + alpha)) lastY=(green + alpha) - 1;
			// Pixel coordinates divided by tile size give inclusive column and row bounds.
			frameSet.drawTiles(canvas, firstX / tileWidth, firstY / tileHeight, lastX / tileWidth, lastY / tileHeight);
		}
	
	}

	public void refresh() {
		if(body!= null){

			body.setTransform(new Vector2D(getX(), getY()), MathHelper.toRadians(rotation));
			
			
			// Existing fixtures are destroyed from the end until none remain, then each template
			// is copied and added.
			Vector templates = GameResources.getInstance().fixtureLists[tileId];
			
			while(body.fixtures.size() > 0) body.destroyFixture((RenderNode) body.fixtures.lastElement());
			for(int r = 0; r < templates.size(); r++){
				FixtureDef template = (FixtureDef) templates.elementAt(r);
				FixtureDef fixture = new FixtureDef();
				template.copyTo(fixture);
				// Only the magnitude of scaleX sets the size; the signs of scaleX and scaleY
				// become the two mirror flags.
				fixture.node = template.node.transformed(0.0F, 0.0F, Math.abs(getScaleX()), getScaleX() < 0, getScaleY() < 0);
				body.addFixture(fixture);
			}
		}		
	}

	static int instanceCount = 0;
	/**
	 * The static counter is shared by all instances, so each copy gets a distinct name; the first
	 * copy uses makeName(1).
	 */
	public GameObject copy() {
		instanceCount++;
		TileDrawable copy = new TileDrawable();
		super.copyTo(copy);
		copy.tileId = tileId;
		copy.setName(makeName(instanceCount));
		
		return copy;
	}

}
