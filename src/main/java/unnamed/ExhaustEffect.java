package unnamed;

/**
 * A kart's exhaust flame while it boosts: one per exhaust pipe and boost level, placed behind the
 * body by the kart (Unit.render).
 */
public class ExhaustEffect extends AnimFrame {
	public ExhaustEffect(Stage2 stage, Unit owner) {
		super(stage);
		this.setFlag(2048, true);
		stage.enabled = true;
	}

	/**
	 * Does not call super.update, so AnimFrame's own update never runs for this effect.
	 */
	@Override
	public void update(int delta) {
	}

	/**
	 * The kart (Unit.render) has placed the transform beside its body; this turns the frame to
	 * face the track's camera and draws it there.
	 */
	@Override
	public void draw(Canvas2 canvas) {
		// Turning the transform must come before super.draw, which draws with it.
		ViewRenderer.drawCamera(TileMap3d.current.camera, this, transform);
		super.draw(canvas);
	}
}
