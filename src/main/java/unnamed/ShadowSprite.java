package unnamed;

// Sprite placed beside the owner's first wheel
public class ShadowSprite extends AnimFrame {
	public Filter transform = new Filter();
	
	Unit owner;
	boolean flipped= false;
	
	public ShadowSprite(Stage2 s, Unit owner, boolean flipped) {
		super(s);
		// Sets flag bit 2048 on this sprite.
		this.setFlag(2048, true);
		this.owner = owner;
		this.flipped = flipped;
	}

	@Override
	public void onIndex(int l) { }
	
	@Override
	public void render(Canvas2 g) {
		
		// Draws only while the owner's lap progress is outside the window (1000, 200) reported by
		// GameScreen.
		if (!GameScreen.instance.isWithinWindow(owner.lapProgress, 1000, 200)) {
			
			matrix.reset();
			// Starts from the first wheel's transform and offsets sideways by halfWidth − 6;
			// flipped mirrors it to the other side.
			matrix.set(owner.wheelModels[0].transform);
			if (flipped) {
				matrix.translate(-(owner.halfWidth-6), 14, owner.halfDepth+40);
			} else {
				matrix.translate(owner.halfWidth-6, 14, owner.halfDepth+40);
			}
			matrix.rotateX((float) Math.PI / 2);
			
			matrix.scale(0.3f);
			
			// Alignment to the terrain has to run before super.render so that render uses the
			// adjusted matrix.
			TerrainAligner.align(TileMap3d.current.terrain, this, matrix);
			super.render(g);
			
			// A narrower window (500, 200) also sets animateFlagJ.
			if (!GameScreen.instance.isWithinWindow(owner.lapProgress, 500, 200)) {
				GameScreen.instance.animateFlagJ = true;
			}
		}
			
	}

}
