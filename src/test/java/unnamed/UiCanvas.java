package unnamed;

import java.util.ArrayList;
import java.util.List;

import gl.StandInGL20;

/**
 * The engine's canvas on the GL stand-in that also writes down what the UI tests look at: each
 * line, each image region and the translation in force when it was drawn.
 */
public class UiCanvas extends GlRenderBackend {
	public List<String> calls = new ArrayList<String>();
	int x, y;
	List<int[]> saved = new ArrayList<int[]>();

	public UiCanvas() {
		super(new ShaderSource(new StandInGL20()));
	}

	public void pushTransform() {
		saved.add(new int[] { x, y });
	}

	public void popTransform() {
		int[] s = saved.remove(saved.size() - 1);
		x = s[0];
		y = s[1];
	}

	public void translate(float dx, float dy) {
		x += (int) dx;
		y += (int) dy;
	}

	public void drawLine(int x1, int y1, int x2, int y2, int color) {
		calls.add("line " + x1 + "," + y1 + " " + x2 + "," + y2 + " " + Integer.toHexString(color));
	}

	public void drawRegion(Texture texture, int srcX, int srcY, int width, int height, int transform, int x, int y, int anchor) {
		calls.add("region " + srcX + "," + srcY + " " + width + "x" + height + " at " + x + "," + y);
	}

	/** Writes down a draw of a test object at the current translation. */
	public void mark(String what) {
		calls.add(what + " at " + x + "," + y);
	}
}
