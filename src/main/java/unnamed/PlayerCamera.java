package unnamed;

public class PlayerCamera extends AnimFrame {

	public boolean followPlayer;

	Unit player;

	public PlayerCamera(Stage2 stage, Unit p) {
		super(stage);
		setFlag(2048, true);
		stage.dirty = true;
		this.player = p;
	}

	@Override
	public void setFrame(int frameIndex) {

	}

	@Override
	public void draw(Canvas2 c) {
		// Draws only while lapProgress is outside the window; the smaller window then raises
		// animateFlagW.
		if (!GameScreen.instance.isWithinWindow(player.lapProgress, 1000, 200)) {

			transform.reset();
			transform.setOrientation(player.wheelModels[0].orientation);
			// Both steering branches set the same offset.
			if (!followPlayer)
				transform.setOffset(0.0f, 35f, 76f);
			else if (player.steerInput <= 0)
				transform.setOffset(-MathHelper.sin(player.heading), 35f, 76f);
			else if (player.steerInput > 0)
				transform.setOffset(-MathHelper.sin(player.heading), 35f, 76f);
			transform.setScale(0.3f);

			MapAnchor.attach(TileMap3d.current.grid, this, transform);
			super.draw(c);
			if (GameScreen.instance.isWithinWindow(player.lapProgress, 500, 200) == false)
				GameScreen.instance.animateFlagW = true;
		}
	}
}
