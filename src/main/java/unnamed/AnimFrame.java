package unnamed;

/**
 * A sprite animation (Stage2) placed in the 3D scene by a transform: the karts' effects (exhaust,
 * sparks, skid, smoke, boost trail, power) and the track's markers. Its subclasses set the
 * transform in draw, or leave it to the kart that owns them (Unit.render), then draw the frame.
 */
public class AnimFrame extends GameObject {
	/** The animation this frame shows. */
	public Stage2 stage;
	/** Where the frame is drawn: its model-to-world matrix. */
	public Filter transform = new Filter();
	/** The frame of the animation shown. */
	public int frame;
	/** The draw layer (getLayer). */
	public int layer;

	public AnimFrame(Stage2 stage) {
		this.stage = stage;
	}

	public void setFrame(int frame) {
		this.frame = frame;
	}

	public void setLayer(int layer) {
		this.layer = layer;
	}

	public int getTypeId() {
		return -1;
	}

	public int getLayer() {
		return layer;
	}

	public boolean isSelectable() {
		return false;
	}

	public void setState(int state, boolean animated) {
	}

	public void setValues(short[] values) {
	}

	/** Plays the animation on by dt milliseconds: the tick of the widget that shows it (SpriteNode). */
	public void step(int dt) {
		// dt is in milliseconds and the stage takes seconds, so 16 ms advances 0.016.
		stage.advance(dt / 1000f);
	}

	/**
	 * Draws the animation's frame at the transform while the animation plays. Stage2 carries no
	 * frames (its read takes only its length), so the frame is a placeholder: one magenta square,
	 * 16 across, centred on the transform's origin in the canvas's frame.
	 */
	public void draw(Canvas2 canvas) {
		// Nothing is drawn once the animation is neither enabled nor playing.
		if (stage.enabled || stage.playing) {
			// Every push here is matched by the pop below, so this transform does not reach later
			// draws.
			canvas.pushTransform();
			canvas.getFilter().mulLeft(transform);
			canvas.fillRect(-8, -8, 16, 16, 0xFFFF00FF);
			canvas.popTransform();
		}
	}

	/** Lets go of the frame: it leaves its animation. */
	public void dispose() {
		// After this, step and draw have no stage, so the frame is not used again.
		stage = null;
	}

	public void release() {
		dispose();
	}

	public GameObject copy() {
		// The copy shares the same Stage2, so stepping either one advances both.
		AnimFrame a = new AnimFrame(stage);
		copyTo(a);
		a.transform.set(transform);
		a.frame = frame;
		a.layer = layer;
		return a;
	}
}
