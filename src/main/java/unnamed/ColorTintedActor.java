package unnamed;

/**
 * Base of the screen's drawn actors and widgets: a box (posX, posY, width, height) that places the
 * actor, a tint, and a draw that moves the canvas into the actor's frame and draws its content
 * through render. Widgets that draw without the frame override draw itself.
 */
public abstract class ColorTintedActor extends GameObject {
	/** The actor's box: its place and size. */
	public int posX, posY, width, height;
	/** Opacity 0 to 255, put in the top byte of the colours the actor draws. */
	public int opacity = 255;

	/**
	 * Reads the box as four ints and places the actor at its corner. GameObject.load is not
	 * called: it has no shared fields to read.
	 */
	public void load(DataReader reader) {
		posX = reader.readInt();
		posY = reader.readInt();
		width = reader.readInt();
		height = reader.readInt();
		// setPosition gets the same corner that posX and posY hold, so the two agree after
		// loading.
		setPosition(posX, posY);
	}

	public void copyTo(ColorTintedActor o) {
		// The shared GameObject state is copied first, then the box and opacity.
		super.copyTo(o);
		o.posX = posX;
		o.posY = posY;
		o.width = width;
		o.height = height;
		o.opacity = opacity;
	}

	/** Draws the content (render) in the actor's frame. */
	public void draw(Canvas2 canvas) {
		// render runs between beginTransform and endTransform; a subclass that overrides draw and
		// skips them draws in the caller's frame.
		beginTransform(canvas);
		render(canvas);
		endTransform(canvas);
	}

	/** Draws the actor's content in its own frame; nothing here, for the actors that override draw. */
	public void render(Canvas2 canvas) {
	}

	/** Writes the actor's tint (red, green, blue, alpha, 0 to 255) into outColor; untinted here. */
	public void getTint(short[] outColor) {
		// A null array is ignored.
		if (outColor != null) {
			outColor[0] = 255;
			outColor[1] = 255;
			outColor[2] = 255;
			// opacity is not clamped here; any int is cast to short as it is.
			outColor[3] = (short) opacity;
		}
	}

	/** The actor's box in its own frame: from its corner, width by height. */
	public void setParams(short[] bounds) {
		bounds[0] = 0;
		bounds[1] = 0;
		// Widths or heights above 32767 wrap when cast to short.
		bounds[2] = (short) width;
		bounds[3] = (short) height;
	}

	public int getLayer() {
		return 0;
	}

	/** Actors are picked by touch. */
	public boolean isSelectable() {
		return true;
	}

	public void setState(int state, boolean animated) {
	}

	public void setValues(short[] values) {
	}
}
