package unnamed;

/**
 * A physics scene template of GameResources (boxes), read from db.bin: the bone objects a
 * PlayableSceneNode copies, each bone's child links (indexes of other bones), and the joint
 * templates (Action2) that join two bones. Bone places are relative to the template's origin (x, y).
 */
public class SceneTemplate {
	public float x, y;
	public GameObject[] templates = new GameObject[0];
	public short[][] childLinks = new short[0][];
	public Action2[] actions = new Action2[0];

	public float getX() {
		return x;
	}

	public float getY() {
		return y;
	}

	public GameObject getTemplate(int i) {
		return templates[i];
	}

	/** Draws the bones as they stand in the template. */
	public void draw(Canvas2 canvas) {
		for (int i = 0; i < templates.length; i++) {
			templates[i].draw(canvas);
		}
	}

	/**
	 * Reads the origin as two ints, a short count of bones each made by GameObject.create and
	 * followed by a boolean and, when it is true, the bone's BodyDef; then for each bone its child
	 * links as a short array, then a short count of joint templates each made by Action2.create.
	 */
	public void read(DataReader reader) {
		// The origin is stored as ints and widened to float.
		x = reader.readInt();
		y = reader.readInt();
		// A count of 0 gives an empty array, and the loops below then read nothing.
		templates = new GameObject[reader.readShort()];
		for (int i = 0; i < templates.length; i++) {
			templates[i] = GameObject.create(reader);
			if (reader.readBoolean()) {
				BodyDef def = new BodyDef();
				def.read(reader);
				// A polygon is read as raw vertices; its hull is built around the bone's origin.
				for (int j = 0; j < def.fixtures.size(); j++) {
					FixtureDef fixture = (FixtureDef) def.fixtures.elementAt(j);
					if (fixture.node instanceof PolygonCollisionShape) {
						fixture.node = fixture.node.transformed(0.0F, 0.0F, 1.0F, false, false);
					}
				}
				templates[i].bodyDef = def;
			}
		}
		// One link array per bone, in bone order, read only after every bone.
		childLinks = new short[templates.length][];
		for (int i = 0; i < templates.length; i++) {
			childLinks[i] = reader.readShortArray();
		}
		actions = new Action2[reader.readShort()];
		for (int i = 0; i < actions.length; i++) {
			// Joints come last and get this template, so every bone they join has already been
			// read.
			actions[i] = Action2.create(reader, this);
		}
	}
}
