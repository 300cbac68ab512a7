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

	protected abstract void applyClip();

	public void setClip(int x, int y, int width, int height) {
		clipRect.set(x, y, width, height);
		applyClip();
	}

	public int getClipX() {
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

	public void saveState() {
		savedStates.addElement(new int[] { getClipX(), getClipY(), getClipWidth(), getClipHeight(), color });
	}

	/**
	 * Brings back the clip and colour of the matching saveState.
	 */
	public void restoreState() {
		int[] state = (int[]) savedStates.remove(savedStates.size() - 1);
		color = state[4];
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
	public abstract void drawRegion(Texture texture, int srcX, int srcY, int width, int height, int transform, int x, int y, int anchor, int alpha, float scaleX, float scaleY, int rotation);
}
