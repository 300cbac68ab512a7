package unnamed;

/**
 * A group of scene objects: updating it updates each child, rendering it draws each child, in
 * order.
 */
public class Sequence {
	public GameObject[] children = new GameObject[0];

	public GameObject getChild(int i) {
		return children[i];
	}

	public void update(int delta) {
		for (int i = 0; i < children.length; i++) {
			children[i].update(delta);
		}
	}

	public void render(Canvas2 canvas) {
		for (int i = 0; i < children.length; i++) {
			children[i].draw(canvas);
		}
	}
}
