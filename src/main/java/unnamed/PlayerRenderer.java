/*
 * Draws a model beside the player's first wheel, offset to the left when flipped and to the right
 * otherwise, scaled to a fifth and turned a quarter turn about X.
 */
package unnamed;

public class PlayerRenderer extends AnimFrame {
	boolean flipped = false;
	Unit playerModel;

	public PlayerRenderer(Stage2 scene, Unit player, boolean flipped) {
		super(scene);
		this.setFlag(2048, true);
		scene.enabled = true;
		this.playerModel = player;

		this.flipped = flipped;
	}

	@Override
	public void update(int delta) {
	}

	@Override
	public void draw(Canvas2 canvas) {
		// Drawing happens only when isWithinWindow with 1000 and 200 is false; the inner check
		// with 500 then sets resultsShown.
		if (!GameScreen.instance.isWithinWindow(playerModel.lapProgress, 1000,
				200)) {
			transform.identity();
			transform.set(playerModel.wheelModels[0].transform);
			if (this.flipped) {
				transform.translate(-(this.playerModel.halfWidth + 15),
						20, this.playerModel.halfDepth - 60);
			} else {
				transform.translate(this.playerModel.halfWidth + 15,
						20, this.playerModel.halfDepth - 60);
			}
			transform.scale(0.2f);
			// -PI / 2
			transform.rotateX(-1.5707964F);
			ViewRenderer.drawCamera(TileMap3d.current.camera, this, transform);
			super.draw(canvas);
			if (!GameScreen.instance.isWithinWindow(playerModel.lapProgress,
					500, 200)) {
				GameScreen.instance.resultsShown = true;
			}
		}
	}
}
