package unnamed;

/**
 * Base of the scene objects. Each kind says its type id, layer and whether it can be selected,
 * draws itself, takes a state and a value array, and copies itself; copies get generated names.
 * update only steps the move action a script runs on the object, and refresh and reset do nothing
 * here; kinds that change over time, rebuild derived state or have a start state to return to
 * override them.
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

	/** Draws the object at once, outside the tile map's queue. */
	public void drawImmediate(Canvas2 canvas) {
		draw(canvas);
	}

	public abstract GameObject copy();

	/**
	 * Subclasses read their own fields after calling this. The only field stored for every object,
	 * its script variables, follows its own fields and is read by create, because the groups
	 * (Sequence) and the actors (ColorTintedActor) read their own boxes without calling this; so
	 * nothing is read here.
	 */
	public void load(DataReader reader) {
	}

	/**
	 * Copies the name and the node's place, scale, rotation, script record index and body
	 * definition (shared, as a template) into o, which gets its own copy of the script variables.
	 */
	protected void copyTo(GameObject o) {
		// Parent, children, flags, state bits, stat, strip, context and body are not copied; the
		// copy keeps whatever it was made with.
		o.name = this.name;
		o.variables = variables.copy();
		o.position.set(position);
		o.scaleX = scaleX;
		o.scaleY = scaleY;
		o.rotation = rotation;
		o.actionIndex = actionIndex;
		o.bodyDef = bodyDef;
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
		// No separator: name "door" and n 12 give "door12"; a null name gives "null12".
		return this.name + n;
	}

	/** Steps the move action (Modifier2) a script set on this object, once a frame, until it ends. */
	public void update(int delta) {
		// instanceof is false for null, so with no move action this does nothing.
		if (activeModifier instanceof Modifier2) {
			((Modifier2) activeModifier).update(this);
		}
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
	 * its own fields, then reads its script variables (as TypedValueArray.read reads them; a count
	 * of 0 for none). The kinds are the numbers the classes' getTypeId return; a kind with no class
	 * here is refused.
	 */
	public static GameObject create(DataReader reader) {
		byte kind = reader.readByte();
		GameObject o;
		switch (kind) {
		case 1:
			o = new Sprite();
			break;
		case 3:
			o = new ColoredShape();
			break;
		case 6:
			o = new RectShape2();
			break;
		case 7:
			o = new PolylineStrip();
			break;
		case 10:
			o = new SpriteSequence();
			break;
		case 12:
			o = new SequenceRunner();
			break;
		case 14:
			o = new KeyframeTrack2();
			break;
		case 16:
			o = new LinkedActor();
			break;
		case 17:
			o = new Sprite3();
			break;
		case 18:
			o = new EmptyPacket();
			break;
		case 19:
			o = new TiledRegionObject();
			break;
		case 20:
			o = new ImageRegionDrawable();
			break;
		case 22:
			o = new ThresholdEntity();
			break;
		case 23:
			o = new PairBatch();
			break;
		case 24:
			o = new SceneGrid();
			break;
		case 25:
			o = new ItemEffect();
			break;
		case 26:
			o = new LinePathAnimator();
			break;
		case 27:
			o = new InterpolatedProgress();
			break;
		case 29:
			o = new SpriteEntry();
			break;
		case 30:
			o = new ModuleWidget();
			break;
		case 32:
			o = new TextLabel();
			break;
		case 33:
			o = new SpriteNode();
			break;
		case 35:
			o = new PlayableSceneNode();
			break;
		case 36:
			o = new NumberDisplay();
			break;
		case 37:
			o = new CycleSpawner();
			break;
		case 39:
			o = new TileDrawable();
			break;
		case 40:
			// A track object: a model instance with a behaviour (Actor2.load; the kind is a guess).
			o = new Actor2(null);
			break;
		case 41:
			o = new FloatDataNode();
			break;
		default:
			// An unknown kind throws with the stream just past the kind byte.
			throw new IllegalArgumentException("GameObject: no object of kind " + kind);
		}
		// The slot is taken before the object reads its own fields.
		if (GameResources.loading != null) {
			GameResources.loading.takeSlot(o);
		}
		// Own fields first, then the script variables; this order must match the stream.
		o.load(reader);
		o.variables.read(reader);
		return o;
	}

	/**
	 * Updates this object for one cell of a layout container (SceneGrid, PairBatch,
	 * LinePathAnimator): index is the item shown in the cell, cell the cell's own number, count
	 * the number of items. A plain object just updates.
	 */
	public void update(int index, int cell, int delta, int count) {
		// index, cell and count are ignored here; only delta is used.
		update(delta);
	}

	/**
	 * Draws this object in one cell of a layout container, with (x, y) the cell's centre; index
	 * and cell are as in update. A plain object draws itself moved to the cell.
	 */
	public void draw(Canvas2 canvas, int x, int y, int index, int cell) {
		// The push and pop pair keeps the move to the cell out of later draws.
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

	/**
	 * Where the object stands; 2D scene nodes use x and y, the track's objects x and z on the
	 * ground and y for height.
	 */
	public Vector3 position = new Vector3();
	/** Scale along the object's own axes. */
	public float scaleX = 1.0F, scaleY = 1.0F;
	/** Rotation in degrees. */
	public float rotation;
	/** The object this one hangs from in a scene, or null. */
	public GameObject parent;
	/** The objects hanging from this one; a scene template's bones get theirs wired by PlayableSceneNode. */
	public GameObject[] children = new GameObject[0];
	/** This object's own script record, run when the object is built; null for none. */
	public ActionContext context;
	/** Index of a shared script record in GameResources.records bound to this object when it is built; -1 for none. */
	public int actionIndex = -1;
	/** The script's local flags of this object, handed to a context that picks the object. */
	public boolean[] flags = new boolean[0];
	/** The object's state bits, set by setFlag. */
	public int flagBits;
	/** A number the script's stat actions set and add to. */
	public int stat;
	/** Whether a unit's assets were loaded; a unit is activated at most once. */
	public boolean activated;
	/** The asset set a unit loads when activated. */
	public int assetId;
	/** The strip a keyframe track's child moves along, or null. */
	public PolylineStrip strip;
	/** The tile map cell (column, row) the object is filed under, and its slot in that cell's list. */
	public short cellCol, cellRow, cellSlot;
	/** The object's index in the tile map's active list; -1 while it is not in that list. */
	public short activeIndex = -1;

	public float getX() {
		return position.x;
	}

	public float getY() {
		return position.y;
	}

	public float getZ() {
		return position.z;
	}

	public void setX(float x) {
		position.x = x;
	}

	public void setY(float y) {
		position.y = y;
	}

	public void setZ(float z) {
		position.z = z;
	}

	public void setPosition(float x, float y) {
		position.x = x;
		position.y = y;
	}

	public void setPosition(float x, float y, float z) {
		position.set(x, y, z);
	}

	/** The object's place, the vector itself (not a copy). */
	public Vector3 getPosition() {
		return position;
	}

	public float getScaleX() {
		return scaleX;
	}

	public float getScaleY() {
		return scaleY;
	}

	public void setScale(float scaleX, float scaleY) {
		this.scaleX = scaleX;
		this.scaleY = scaleY;
	}

	public float getRotation() {
		return rotation;
	}

	public void setRotation(float rotation) {
		this.rotation = rotation;
	}

	public GameObject getParent() {
		return parent;
	}

	public ActionContext getContext() {
		return context;
	}

	public boolean[] getFlags() {
		return flags;
	}

	/** Sets or clears the state bits of mask (bit 4: hidden, which the map's draw skips). */
	public void setFlag(int mask, boolean on) {
		if (on) {
			// mask may hold several bits; all of them are set or cleared together.
			flagBits |= mask;
		} else {
			flagBits &= ~mask;
		}
	}

	/** Whether any of the state bits of mask is set. */
	public boolean hasFlag(int mask) {
		return (flagBits & mask) != 0;
	}

	public int getStat() {
		return stat;
	}

	public void setStat(int stat) {
		this.stat = stat;
	}

	public void setStrip(PolylineStrip strip) {
		this.strip = strip;
	}

	/**
	 * Sets t to this object's transform: moved to (x, y), turned by the rotation, then scaled, so
	 * that a point in the object's own frame maps to the scene.
	 */
	public void writeTransform(Sprite2 t) {
		// t is reset first so nothing from an earlier use remains; rotation is kept in degrees and
		// goes through MathHelper.toRadians for rotate.
		t.reset();
		t.translate(position.x, position.y);
		t.rotate(MathHelper.toRadians(rotation));
		t.scale(scaleX, scaleY);
	}

	/** Moves the canvas into this object's frame: to (x, y), scaled. endTransform undoes it. */
	public void beginTransform(Canvas2 canvas) {
		canvas.pushTransform();
		canvas.translate(position.x, position.y);
		// The rotation is not applied here, unlike in writeTransform.
		canvas.scale(scaleX, scaleY);
	}

	public void endTransform(Canvas2 canvas) {
		canvas.popTransform();
	}

	/**
	 * Draws this object at progress (0 to 1) of a keyframe track: on the strip set by setStrip, the
	 * object is drawn moved to the point that far along the strip; without one it just draws.
	 */
	public void draw(Canvas2 canvas, float progress) {
		// Without a strip, or with an empty one, the object draws where it is.
		if (strip == null || strip.xs == null || strip.xs.length == 0) {
			draw(canvas);
			return;
		}
		short[] xs = strip.xs;
		short[] ys = strip.ys;
		float total = 0;
		// A one-point strip has total length 0 and draws at that point.
		for (int i = 1; i < xs.length; i++) {
			total += length(xs[i] - xs[i - 1], ys[i] - ys[i - 1]);
		}
		// Progress is clamped to 0..1, so the point never leaves the strip.
		float want = total * Math.max(0.0F, Math.min(1.0F, progress));
		float px = xs[0], py = ys[0];
		for (int i = 1; i < xs.length; i++) {
			float seg = length(xs[i] - xs[i - 1], ys[i] - ys[i - 1]);
			// Zero-length segments are stepped over, which also keeps seg out of the division.
			if (seg > 0 && want <= seg) {
				px = xs[i - 1] + (xs[i] - xs[i - 1]) * want / seg;
				py = ys[i - 1] + (ys[i] - ys[i - 1]) * want / seg;
				break;
			}
			// Example: points (0,0), (3,4), (3,10) give segments 5 and 6, total 11; progress 0.5
			// wants 5.5, passes the first segment with 0.5 left and lands at (3, 4.5). If rounding
			// leaves want past the end, the last point is used.
			want -= seg;
			px = xs[i];
			py = ys[i];
		}
		canvas.pushTransform();
		canvas.translate(px, py);
		draw(canvas);
		canvas.popTransform();
	}

	private static float length(int dx, int dy) {
		return (float) Math.sqrt((double) (dx * dx + dy * dy));
	}

	/** The move action (Modifier2) now moving this object, or null; a new move takes over from it. */
	public Action activeModifier;

	/**
	 * Whether the animation this object shows is among anims (SpriteAnimation), by matchMode; an
	 * object that shows no animation matches none. The animated kinds override it.
	 */
	public boolean matchesAnims(java.util.Vector anims, byte matchMode) {
		return false;
	}

	/**
	 * Whether the image this object shows is among images (Texture), by matchMode; an object that
	 * shows no image matches none. The kinds that show images override it.
	 */
	public boolean matchesImages(java.util.Vector images, byte matchMode) {
		return false;
	}

	/**
	 * Makes this object play animation targetIndex of anims (SpriteAnimation) for duration, loopCount
	 * times at speed, by mode; an object that plays no animation has nothing to change. The
	 * animated kinds override it.
	 */
	public void applyAnimations(GameResources res, ActionContext ctx, Continuation cont, java.util.Vector anims, short targetIndex, short duration, short loopCount, short speed, byte mode) {
	}

	/**
	 * Makes this object show image targetIndex of images (Texture), as applyAnimations; an object
	 * that shows no image has nothing to change.
	 */
	public void applyImages(GameResources res, ActionContext ctx, Continuation cont, java.util.Vector images, short targetIndex, short duration, short loopCount, short speed, byte mode) {
	}

	/**
	 * Puts the object's body back in step with the object after a script moved it: the object
	 * rebuilds what it derives (refresh). PlayableSceneNode remakes its bones' bodies and joints.
	 */
	public void syncBody() {
		// refresh does nothing in this class, so a plain object has nothing to bring back in step.
		refresh();
	}

	/**
	 * Sends the object's current choice on as an event: the selector widgets (CycleSpawner,
	 * ModuleWidget) send the entry their variable selects; an object that selects nothing sends
	 * nothing.
	 */
	public void apply() {
	}

	/** The object a widget holds inside it, or null; a plain object holds none. */
	public GameObject getChild() {
		return null;
	}

	/**
	 * Writes the box a touch is tested against (x, y, width, height in the object's own frame)
	 * into bounds; a plain object has no box and leaves bounds as they are. A guess from the calls
	 * (SequenceCondition tests the touch against the array right after it).
	 */
	public void setParams(short[] bounds) {
	}

	/** The object's transform (writeTransform), which takes a touch into the object's own frame. */
	public Sprite2 getSprite() {
		// The same Sprite2 comes back each time, so a caller holding it across another getSprite
		// call sees it change.
		writeTransform(sprite);
		return sprite;
	}

	/**
	 * The object's place alone, without its rotation and scale: distances from it stay in scene
	 * units. A guess (SequenceCondition's radius test).
	 */
	public Sprite2 getSecondarySprite() {
		place.reset();
		// Reset so no rotation or scale from an earlier use remains; only the move is set.
		place.translate(position.x, position.y);
		return place;
	}

	/** What getSprite and getSecondarySprite hand out, rewritten on each call. */
	private final Sprite2 sprite = new Sprite2(), place = new Sprite2();

	/** The object that handles this one's input, or null; a plain object has none. */
	public GameObject getHandler() {
		return null;
	}

	/**
	 * Whether the object holds item itemId in its variable slot, a value of kind subType
	 * (TypedValueArray's types; the int kinds are 1, 3 and 4). A guess (ConditionCheck), as no item
	 * store is in the sources: an object's items are its script variables, as the player's are the
	 * scene's (Inventory). An object without that variable holds nothing there.
	 */
	public boolean checkItem(short itemId, short slot, byte subType) {
		byte[] types = variables.types;
		// A null types array, a slot out of range, or a value of another kind gives false before
		// getInt is reached, so getInt never sees a bad slot.
		return types != null && slot >= 0 && slot < types.length && types[slot] == subType
				&& variables.getInt(slot) == itemId;
	}

	/** The setting a script's float goes to (SetFloatAction), or null; a plain object has none. */
	public Configurable getTagStore() {
		return null;
	}

	/** The element drawn for this object, which a script places (PositionAction): the object itself. */
	public GameObject getPaintElement() {
		return this;
	}
}
