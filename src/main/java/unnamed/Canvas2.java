package unnamed;

import java.util.Vector;

import com.badlogic.gdx.math.Rectangle;

/**
 * The engine's 2D canvas. It keeps the clip rectangle and the drawing colour, and saveState and
 * restoreState keep both on a stack; the render back end implements the transform, the batch and
 * the drawing, and applyClip, which hands the clip to the device.
 */
public abstract class Canvas2 {
	protected Rectangle clipRect = new Rectangle();
	/** ARGB */
	protected int color = 0xFFFFFFFF;
	/** Each entry holds clip x, y, width, height and the colour. */
	private Vector savedStates = new Vector();
	/** The colour clear fills with: red, green, blue, alpha. */
	protected float[] clearColor = { 0.0F, 0.0F, 0.0F, 1.0F };

	protected abstract void applyClip();

	/** The render state the device holds now; null until the first setRenderState sends one in full. */
	protected ByteWriter currentState;

	/**
	 * Brings the device to the given render state (texture wrap, blending, depth). The first call
	 * sends the whole state; later calls send only what differs from the state held now.
	 */
	public void setRenderState(ByteWriter state) {
		// The first call has nothing to compare against, so a default ByteWriter is sent whole;
		// device and currentState then agree before any difference is sent.
		if (currentState == null) {
			currentState = new ByteWriter();
			currentState.apply(this);
		}
		// Only what differs from currentState goes to this canvas.
		currentState.blendFrom(state, this);
	}

	public void setClip(int x, int y, int width, int height) {
		// The rectangle is stored before applyClip, so the back end reads the new clip.
		clipRect.set(x, y, width, height);
		applyClip();
	}

	public int getClipX() {
		// The cast drops any fraction, e.g. 10.7 gives 10.
		return (int) clipRect.x;
	}

	public int getClipY() {
		return (int) clipRect.y;
	}

	public int getClipWidth() {
		return (int) clipRect.width;
	}

	public int getClipHeight() {
		return (int) clipRect.height;
	}

	public void setColor(int color) {
		this.color = color;
	}

	/** The drawing colour, ARGB. */
	public int getColor() {
		return color;
	}

	public void saveState() {
		// The clip is stored as ints, so a fractional clip comes back truncated toward zero by
		// restoreState.
		savedStates.addElement(new int[] { getClipX(), getClipY(), getClipWidth(), getClipHeight(), color });
	}

	/**
	 * Brings back the clip and colour of the matching saveState.
	 */
	public void restoreState() {
		// Each call needs a matching saveState: on an empty stack remove(-1) throws.
		int[] state = (int[]) savedStates.remove(savedStates.size() - 1);
		color = state[4];
		// setClip also calls applyClip, so the device gets the restored clip at once.
		setClip(state[0], state[1], state[2], state[3]);
	}

	public abstract void pushTransform();

	public abstract void popTransform();

	public abstract void translate(float x, float y);

	public abstract void scale(float x, float y);

	public abstract void beginBatch();

	public abstract void endBatch();

	/**
	 * Fills the clip rectangle with the current colour.
	 */
	public abstract void fill();

	public abstract void drawLine(int x1, int y1, int x2, int y2, int color);

	public abstract void drawTexture(Texture texture, int x, int y, int transform, int anchor);

	/**
	 * Draws the source rectangle of the texture at x, y. transform is one of the eight flip and
	 * rotation indices (see SpriteAnimation), anchor the alignment bits.
	 */
	public abstract void drawRegion(Texture texture, int srcX, int srcY, int width, int height, int transform, int x, int y, int anchor);

	/**
	 * As drawRegion, with alpha 0 to 255, a scale on each axis and a rotation.
	 */
	public void drawRegion(Texture texture, int srcX, int srcY, int width, int height, int transform, int x, int y, int anchor, int alpha, float scaleX, float scaleY, int rotation) {
		// 0xFFFFFF multiplies each channel by 1, so the texture keeps its own colours.
		drawRegion(texture, srcX, srcY, width, height, transform, x, y, anchor, alpha, scaleX, scaleY, rotation, 0xFFFFFF);
	}

	/**
	 * As the drawRegion above, the texture's colours multiplied by the RGB colour.
	 */
	public abstract void drawRegion(Texture texture, int srcX, int srcY, int width, int height, int transform, int x, int y, int anchor, int alpha, float scaleX, float scaleY, int rotation, int rgb);

	/**
	 * Keeps the clip, the colour and the transform, which restore brings back.
	 */
	public void save() {
		saveState();
		pushTransform();
	}

	public void restore() {
		// Undone in the reverse order of save: transform first, then clip and colour.
		popTransform();
		restoreState();
	}

	/**
	 * Fills the rectangle with the ARGB colour.
	 */
	public abstract void fillRect(int x, int y, int width, int height, int color);

	/**
	 * Fills the triangle with the ARGB colour.
	 */
	public abstract void fillTriangle(int x0, int y0, int x1, int y1, int x2, int y2, int color);

	/**
	 * The rectangle's outline, one pixel wide, in the ARGB colour.
	 */
	public void drawRect(int x, int y, int width, int height, int color) {
		// The far sides lie at x + width and y + height: x 0, width 10 puts the right line on x
		// 10.
		drawLine(x, y, x + width, y, color);
		drawLine(x + width, y, x + width, y + height, color);
		drawLine(x + width, y + height, x, y + height, color);
		drawLine(x, y + height, x, y, color);
	}

	/**
	 * The rectangle filled with fillColor and outlined with outlineColor (both ARGB). Lines are
	 * drawn the same way with or without antialias.
	 */
	public void drawOutlinedRect(int fillColor, int outlineColor, int x, int y, int width, int height, boolean antialias) {
		// Fill first, so the outline is drawn over the edge of the fill.
		fillRect(x, y, width, height, fillColor);
		drawRect(x, y, width, height, outlineColor);
	}

	/**
	 * The engine's canvas.
	 */
	public static Canvas2 getInstance() {
		return Engine.getGraphics();
	}

	/**
	 * The colour clear fills with: red, green, blue, alpha, 0 to 1.
	 */
	public float[] getClearColor() {
		return clearColor;
	}

	/**
	 * The current 2D transform (what translate and scale made), which QuadBatch applies to each
	 * corner it takes.
	 */
	public abstract Filter getFilter();

	/** Fills the target with the clear colour. */
	public abstract void clear();

	/** Clears the depth buffer. */
	public abstract void clearDepth();

	/** The depth, 0 to 1, that clearing the depth buffer fills it with. */
	public abstract void setClearDepth(float depth);

	public abstract void flush();

	/** Draws the model with its texture, shader, transform and colour. */
	public abstract void draw(Renderer2D renderable);

	/** Draws the models of objects[offset] up to objects[length - 1] with the first one's texture and shader. */
	public abstract void drawBatch(GameObject[] objects, int offset, int length);

	public abstract void bindTexture(Texture texture);

	/** Draws into the target from now on, or onto the screen for null. */
	public abstract void setRenderTarget(RenderTarget target);

	public abstract void setViewport(int x, int y, int width, int height);

	/** 0 always, 1 never, 2 less, 3 less or equal, 4 equal, 5 greater or equal, 6 greater, 7 not equal. */
	public abstract void setDepthFunc(byte depthFunc);

	public abstract void setDepthTest(boolean depthTest);

	public abstract void setDepthWrite(boolean depthWrite);

	/** Whether drawing writes the colour channels. */
	public abstract void setColorMask(boolean colorWrite);

	public abstract void setBlending(boolean blending);

	/** GL blend factors for the source alpha, source colour, destination alpha and destination colour. */
	public abstract void setBlendFunc(int srcAlpha, int srcColor, int dstAlpha, int dstColor);

	/** 0 add, 1 subtract, 2 reverse subtract, for the colour and for the alpha. */
	public abstract void setBlendEquation(byte colorEquation, byte alphaEquation);

	/** 0 none, 1 back faces of counter-clockwise triangles, 2 back faces of clockwise ones. */
	public abstract void setCulling(byte culling);

	/** 0 repeat, 1 clamp to the edge, 2 mirrored repeat, for u and for v. */
	public abstract void setTextureWrap(byte uWrap, byte vWrap);

	public abstract void setLineWidth(float width);

	public abstract void fillRegion(int x, int y, int width, int height, int viewportWidth, int viewportHeight, int stencilBits);

	public abstract void copyRegion(int x, int y, int width, int height, int viewportWidth, int viewportHeight, int stencilBits);

	public abstract void readRegion(int x, int y, int width, int height, int viewportWidth, int viewportHeight, int stencilBits);

	public abstract void blitRegion(int x, int y, int width, int height, int viewportWidth, int viewportHeight, int stencilBits);

	/**
	 * Draws text wrapped into the box (x, y, width, height), from its top left, with the font's
	 * layout engine.
	 */
	public void drawTextBox(TextLayoutEngine font, String text, int x, int y, int width, int height) {
		// x and y go in twice: as the point drawn from and as the corner of the box.
		font.drawTextSpaced(this, x, y, text, 0, x, y, width, height, 0, 0);
	}

	/**
	 * As drawTextBox with the text's anchor bits (see TextLayoutEngine: 1, 2, 4 across, 1024, 2048,
	 * 4096 down).
	 */
	public void drawLabelAligned(TextLayoutEngine font, String text, int x, int y, int width, int height, int anchor) {
		font.drawTextSpaced(this, x, y, text, anchor, x, y, width, height, 0, 0);
	}

	/**
	 * As drawTextBox with spacing between the lines; interval is the engine's scroll interval
	 * (0 for none).
	 */
	public void drawTextSpaced(int spacing, TextLayoutEngine font, String text, int x, int y, int width, int height, int interval) {
		font.drawTextSpaced(this, x, y, text, 0, x, y, width, height, spacing, interval);
	}

	/** As drawTextSpaced with the text's anchor bits. */
	public void drawSpacedAligned(int spacing, TextLayoutEngine font, String text, int x, int y, int width, int height, int interval, int anchor) {
		font.drawTextSpaced(this, x, y, text, anchor, x, y, width, height, spacing, interval);
	}

	/**
	 * Draws one line of text at (x, y), not wrapped: a text wider than maxWidth (when it is above 0)
	 * is cut to the longest start that fits.
	 */
	public void drawPlain(TextLayoutEngine font, String text, int x, int y, int maxWidth) {
		drawPlainAligned(font, text, x, y, maxWidth, 0);
	}

	/** As drawPlain with the text's anchor bits. */
	public void drawPlainAligned(TextLayoutEngine font, String text, int x, int y, int maxWidth, int anchor) {
		// Null draws nothing, whatever maxWidth is.
		if (text == null) {
			return;
		}
		// maxWidth 0 or below means no limit: the whole text is drawn.
		if (maxWidth > 0) {
			int n = text.length();
			// Drops one character at a time from the end and measures again. With maxWidth 20,
			// "abc" 30 wide and "ab" 20 wide, n stops at 2.
			while (n > 0 && font.getTextWidth(text.substring(0, n)) > maxWidth) {
				n--;
			}
			// n can reach 0, so a width too narrow for the first character draws the empty string.
			text = text.substring(0, n);
		}
		font.drawStringAt(this, x, y, text, anchor);
	}

	/**
	 * Draws the whole texture at (x, y) with one of the eight flip and rotation indices (see
	 * SpriteAnimation) and the anchor bits; mirrored flips it across x first. A guess from the call
	 * (ImageRegionDrawable), as is drawImageAlternate.
	 */
	public void drawImage(Texture texture, int transform, int x, int y, int anchor, boolean mirrored) {
		// The table maps a transform index to the same transform flipped, so transform must be 0
		// to 7.
		drawTexture(texture, x, y, mirrored ? SpriteAnimation.FLIP_X_TRANSFORMS[transform] : transform, anchor);
	}

	/** As drawImage, with mirrored flipping the texture across y instead. */
	public void drawImageAlternate(Texture texture, int transform, int x, int y, int anchor, boolean mirrored) {
		drawTexture(texture, x, y, mirrored ? SpriteAnimation.FLIP_Y_TRANSFORMS[transform] : transform, anchor);
	}

	/** Fills the rectangle with the current colour (a guess: TiledRegionObject names nothing else). */
	public void drawRegion(int x, int y, int width, int height) {
		fillRect(x, y, width, height, color);
	}

	/**
	 * Whether the scene nodes with this detail threshold are drawn: the settings' quality
	 * (GameSettings.quality) must reach it (a guess from ThresholdEntity).
	 */
	public static boolean passesThreshold(int threshold) {
		// A threshold equal to the quality still passes.
		return GameSettings.quality >= threshold;
	}

	/**
	 * Writes the current 2D transform (what translate and scale made) into t, so that t maps a
	 * point drawn now to where it lands on the target.
	 */
	public void copyTransform(Sprite2 t) {
		Filter m = getFilter();
		// Only the 2x2 part and the x and y translation (m03, m13) are copied; the z parts are
		// left out.
		t.matrix.m00 = m.m00;
		t.matrix.m01 = m.m01;
		t.matrix.m10 = m.m10;
		t.matrix.m11 = m.m11;
		t.position.set(m.m03, m.m13);
	}

	/**
	 * As copyTransform, with the fit of the world to the screen (Viewport) taken off: t then takes a
	 * touch, which arrives in the world's units, into the frame drawn now (SpriteNode's touch tests).
	 */
	public void drawSprite(Sprite2 t) {
		copyTransform(t);
		float s = Viewport.scale();
		// s must not be 0. Scale 2, left 100: a position x of 300 becomes (300 - 100) / 2 = 100.
		t.matrix.m00 /= s;
		t.matrix.m01 /= s;
		t.matrix.m10 /= s;
		t.matrix.m11 /= s;
		t.position.set((t.position.x - Viewport.left()) / s, (t.position.y - Viewport.top()) / s);
	}
}
