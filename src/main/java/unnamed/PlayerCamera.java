/*
 * Animation frame that, while the player's lap progress is outside a GameScreen window, draws a
 * camera view. The view starts from the transform of the player's first wheel model, is raised 35
 * and moved back 76 units, and is scaled by 0.3. update does nothing.
 */
package unnamed;

public class PlayerCamera extends AnimFrame {

	public boolean followPlayer;

	Unit player;

	public PlayerCamera(Stage2 stage, Unit player) {
		super(stage);
		setFlag(2048, true);
		stage.enabled = true;
		this.player = player;
	}

	@Override
	public void update(int frameIndex) {

	}

	@Override
	public void draw(Canvas2 c) {
		if (!GameScreen.instance.isWithinWindow(player.lapProgress, 1000, 200)) {

			transform.identity();
			transform.set(player.wheelModels[0].transform);
			if (!followPlayer)
				transform.translate(0.0f, 35f, 76f);
			else if (player.steerInput <= 0)
				transform.translate(-MathHelper.sin(player.angleY), 35f, 76f);
			else if (player.steerInput > 0)
				transform.translate(-MathHelper.sin(player.angleY), 35f, 76f);
			transform.scale(0.3f);

			ViewRenderer.drawCamera(TileMap3d.current.camera, this, transform);
			super.draw(c);
			// A second check with 500 in place of 1000 sets GameScreen's animateFlagW.
			if (GameScreen.instance.isWithinWindow(player.lapProgress, 500, 200) == false)
				GameScreen.instance.animateFlagW = true;
		}
	}
}
