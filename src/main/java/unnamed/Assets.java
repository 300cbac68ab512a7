package unnamed;

/**
 * A scene the game runs; current is the one running, or null before any has started.
 */
public class Assets {
	public static Assets current;
	public GameObject[] objects = new GameObject[0];
	/** The scene's script variables (the scripts' globals). */
	public TypedValueArray variables = new TypedValueArray();
	/** The scene's view window (x, y, width, height in scene units) that objects drawn in a view clip to. */
	public com.badlogic.gdx.math.Rectangle viewport = new com.badlogic.gdx.math.Rectangle();

	/** Steps the scene by delta ms; a scene without a physics world has nothing to step. */
	public void update(int delta) {
	}

	public TypedValueArray getVariables() {
		return variables;
	}

	/**
	 * Adds object to the end of this scene's objects.
	 */
	public void register(GameObject object) {
		// Each add copies the whole array, so n adds copy about n²/2 entries. Registration order
		// is kept.
		GameObject[] grown = new GameObject[objects.length + 1];
		System.arraycopy(objects, 0, grown, 0, objects.length);
		grown[objects.length] = object;
		objects = grown;
	}

	/*
	 * The members below are guesses for the script actions that reach the running scene
	 * (StoreValueAction, ConditionalAction2, UnitActivateCommand): the sources show nothing of them
	 * but their calls.
	 */

	/** Whether the scene is held still: a scene without a physics world never is (see GameScene). */
	public boolean getFlag() {
		return false;
	}

	/** The registry of the scene's objects (register adds to it): the scene itself. */
	public Assets getRegistry() {
		return this;
	}

	/**
	 * Whether the point (x, y) lies in the touch box (GameObject.setParams: x, y, width, height in
	 * the object's own frame) of one of the scene's objects of type id kind.
	 */
	public boolean check(byte kind, float x, float y) {
		for (int i = 0; i < objects.length; i++) {
			GameObject object = objects[i];
			if (object.getTypeId() == kind) {
				// A fresh box for each object, which setParams fills as x, y, width, height.
				short[] box = new short[4];
				object.setParams(box);
				// The point is brought into the object's own frame, so a turned or scaled object
				// is tested in its own units.
				Vector2D p = Sprite2.inverseTransformPoint(object.getSprite(), new Vector2D(x, y));
				// Edges count as inside: with box (0, 0, 10, 5), the point (10, 5) hits.
				if (box[0] <= p.x && p.x <= box[0] + box[2] && box[1] <= p.y && p.y <= box[1] + box[3]) {
					// The first hit ends the search. With no objects of this kind the answer is
					// false.
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Makes ready the resources of asset set id (a unit's, when it is activated): the (kind, index)
	 * pairs of GameResources.scripts[id], the lists runScript releases. Kind 0 is an image, 1 a text
	 * effect, 2 an animation; audio (3) loads when it is first played.
	 */
	public void load(int id) {
		GameResources res = GameResources.getInstance();
		short[] list = res.scripts[id];
		// The list holds (kind, index) pairs: {0, 4, 2, 7} takes image 4, then animation 7.
		for (int i = 0; i < list.length; i += 2) {
			// Kinds other than 0, 1 and 2 are passed over.
			switch (list[i]) {
			case 0:
				res.takeImage(list[i + 1]);
				break;
			case 1:
				res.takeFont(list[i + 1]);
				break;
			case 2:
				res.takeAnim(list[i + 1]);
				break;
			}
		}
	}
}
