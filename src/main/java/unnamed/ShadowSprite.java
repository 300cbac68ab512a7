package unnamed;

// Sprite placed beside the owner's first wheel
public class ShadowSprite extends AnimFrame {
	
	Unit owner;
	boolean flipped= false;
	
	public ShadowSprite(Stage2 stage, Unit owner, boolean flipped) {
		super(stage);
		// Sets flag bit 2048 on this sprite.
		this.setFlag(2048, true);
		this.owner = owner;
		this.flipped = flipped;
	}

	@Override
	public void update(int frame) { }
	
	@Override
	public void draw(Canvas2 g) {
		
		// Draws only while the owner's lap progress is outside the window (1000, 200) reported by
		// GameScreen.
		if (!GameScreen.instance.isWithinWindow(owner.lapProgress, 1000, 200)) {
			
			transform.identity();
			// Starts from the first wheel's transform and offsets sideways by halfWidth − 6;
			// flipped mirrors it to the other side.
			transform.set(owner.wheelModels[0].transform);
			if (flipped) {
				transform.translate(-(owner.halfWidth-6), 14, owner.halfDepth+40);
			} else {
				transform.translate(owner.halfWidth-6, 14, owner.halfDepth+40);
			}
			transform.rotateX((float) Math.PI / 2);
			
			transform.scale(0.3f);
			
			// The turn toward the camera has to run before super.draw so that draw uses the
			// adjusted transform.
			ViewRenderer.drawCamera(TileMap3d.current.camera, this, transform);
			super.draw(g);
			
			// A narrower window (500, 200) also sets animateFlagJ.
			if (!GameScreen.instance.isWithinWindow(owner.lapProgress, 500, 200)) {
				GameScreen.instance.animateFlagJ = true;
			}
		}
			
	}

}
