package unnamed;

/**
 * Base of the scene objects. Each kind says its type id, layer and whether it can be selected,
 * draws itself, takes a state and a value array, and copies itself; copies get generated names.
 * update, refresh and reset do nothing here; kinds that change over time, rebuild derived state
 * or have a start state to return to override them.
 */
public abstract class GameObject {
	public String name;
	/** The object's own script variables (the scripts' locals). */
	public TypedValueArray variables = new TypedValueArray();
	/** The model drawn for this object when the back end draws objects as a batch; null for none. */
	public Renderer2D renderable;

	public abstract int getTypeId();

	public abstract int getLayer();

	public abstract boolean isSelectable();

	public abstract void setState(int state, boolean animated);

	public abstract void setValues(short[] values);

	public abstract void draw(Canvas2 canvas);

	public abstract GameObject copy();

	/**
	 * Subclasses read their own fields after calling this. The fields every object shares are not
	 * known yet (no reader of them is in the sources), so this refuses instead of guessing them.
	 */
	public void load(DataReader reader) {
		throw new UnsupportedOperationException("GameObject: the common object fields are not known yet");
	}

	protected void copyTo(GameObject o) {
		o.name = this.name;
	}

	/**
	 * The model the back end draws for this object in Canvas2.drawBatch.
	 */
	public Renderer2D getRenderable() {
		return renderable;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * This object's name followed by n, for the n-th copy.
	 */
	public String makeName(int n) {
		return this.name + n;
	}

	public void update(int delta) {
	}

	public void refresh() {
	}

	public void reset() {
	}

	/**
	 * Lets go of what the object holds; nothing here, for the kinds that hold nothing.
	 */
	public void release() {
	}

	/**
	 * Shows the given frame of the object's animation; nothing here, for the kinds without frames.
	 */
	public void setFrame(int frame) {
	}

	public TypedValueArray getVariables() {
		return this.variables;
	}

	/**
	 * The particle effect this object runs; null here, for the kinds that run none.
	 */
	public Emitter getEmitter() {
		return null;
	}

	/**
	 * The scene-object factory: reads a kind byte, makes the object of that kind and lets it read
	 * its own fields. The kinds are the numbers the classes' getTypeId return; a kind with no class
	 * here is refused.
	 */
	public static GameObject create(DataReader reader) {
		byte kind = reader.readByte();
		GameObject o;
		switch (kind) {
		case 7:
			o = new PolylineStrip();
			break;
		case 10:
			o = new SpriteSequence();
			break;
		case 12:
			o = new SequenceRunner();
			break;
		case 17:
			o = new Sprite3();
			break;
		case 23:
			o = new PairBatch();
			break;
		case 24:
			o = new SceneGrid();
			break;
		case 26:
			o = new LinePathAnimator();
			break;
		case 27:
			o = new InterpolatedProgress();
			break;
		default:
			throw new IllegalArgumentException("GameObject: no object of kind " + kind);
		}
		o.load(reader);
		return o;
	}

	/**
	 * Updates this object for one cell of a layout container (SceneGrid, PairBatch,
	 * LinePathAnimator): index is the item shown in the cell, cell the cell's own number, count
	 * the number of items. A plain object just updates.
	 */
	public void update(int index, int cell, int delta, int count) {
		update(delta);
	}

	/**
	 * Draws this object in one cell of a layout container, with (x, y) the cell's centre; index
	 * and cell are as in update. A plain object draws itself moved to the cell.
	 */
	public void draw(Canvas2 canvas, int x, int y, int index, int cell) {
		canvas.pushTransform();
		canvas.translate((float) x, (float) y);
		draw(canvas);
		canvas.popTransform();
	}

	/** The physics body this object moves with in a physics scene (PlayableSceneNode's bones), or null. */
	public PhysicsBody body;
	/** What this object's body is made from in a physics scene, or null when it has none. */
	public BodyDef bodyDef;

	public PhysicsBody getBody() {
		return body;
	}

	public void setBody(PhysicsBody body) {
		this.body = body;
	}

	public BodyDef getBodyDef() {
		return bodyDef;
	}
}
