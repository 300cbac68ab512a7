package unnamed;

import java.util.ArrayList;
import java.util.List;

import gl.StandInGL20;

/**
 * The engine's canvas on the GL stand-in that also writes down what the UI tests look at: each
 * line, each image region, each filled shape and the translation in force when it was drawn.
 */
public class UiCanvas extends GlRenderBackend {
	public List<String> calls = new ArrayList<String>();
	/**
	 * The translation as ints: the (int) cast drops fractions, so a translate of 0.5 adds 0.
	 */
	int x, y;
	List<int[]> saved = new ArrayList<int[]>();

	public UiCanvas() {
		super(new ShaderSource(new StandInGL20()));
	}

	public void pushTransform() {
		super.pushTransform();
		saved.add(new int[] { x, y });
	}

	public void popTransform() {
		super.popTransform();
		// Must pair with pushTransform; popping with nothing saved makes remove(-1) throw.
		int[] s = saved.remove(saved.size() - 1);
		x = s[0];
		y = s[1];
	}

	public void translate(float dx, float dy) {
		super.translate(dx, dy);
		x += (int) dx;
		y += (int) dy;
	}

	public void drawLine(int x1, int y1, int x2, int y2, int color) {
		// toHexString writes no leading zeros, so blue is "ff", not "0000ff".
		calls.add("line " + (x + x1) + "," + (y + y1) + " " + (x + x2) + "," + (y + y2) + " " + Integer.toHexString(color));
	}

	/** Image regions are written down with their transform (when it is not 0), at the translation in force. */
	public void drawRegion(Texture texture, int srcX, int srcY, int width, int height, int transform, int x, int y, int anchor, int alpha, float scaleX, float scaleY, int rotation, int rgb) {
		// The parameters x and y hide the fields, so this.x and this.y are the translation.
		calls.add("region " + srcX + "," + srcY + " " + width + "x" + height + (transform != 0 ? " t" + transform : "") + " at " + (this.x + x) + ","
				+ (this.y + y));
	}

	public void fillTriangle(int x0, int y0, int x1, int y1, int x2, int y2, int color) {
		calls.add("triangle " + (x + x0) + "," + (y + y0) + " " + (x + x1) + "," + (y + y1) + " " + (x + x2) + "," + (y + y2) + " "
				+ Integer.toHexString(color));
	}

	/**
	 * As in drawRegion, this.x and this.y are the translation.
	 */
	public void fillRect(int x, int y, int width, int height, int color) {
		calls.add("rect " + (this.x + x) + "," + (this.y + y) + " " + width + "x" + height + " " + Integer.toHexString(color));
	}

	/** Writes down a draw of a test object at the current translation. */
	public void mark(String what) {
		calls.add(what + " at " + x + "," + y);
	}
}
