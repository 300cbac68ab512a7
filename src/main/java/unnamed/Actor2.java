package unnamed;

import com.badlogic.gdx.graphics.g3d.ModelInstance;

/**
 * An instance of a shared model (Renderer2D) placed in the 3D scene by its own transform: a
 * kart's body, wheels and shadow, a missile, an explosion, a track object read from the map with
 * its behaviour. As a scene object it is queued and drawn by the track (TileMap3d) and updated
 * from its active list.
 */
public class Actor2 extends GameObject {
	public Renderer2D model;
	/** Where the instance is drawn: its model-to-world matrix. */
	public Filter transform = new Filter();
	/** Set on a kart's body, the instance its wheels are placed from. */
	public boolean primary = false;
	/** The instance's place in the draw order. */
	public int renderOrder = 0;
	/** The draw layer (getLayer). */
	public int layer = 0;
	/** The libGDX instance of the model, for the model batch (SkyRenderer); null until one is given. */
	public ModelInstance modelInstance;
	/**
	 * For a track object read from the map (kind 40): which behaviour it has (GameScreen.reset
	 * makes its Effect from it); -1 for an instance the game makes.
	 */
	public int objectId = -1;
	/** What this track object does in the race (a pickup, trap, boost pad, trigger), or null. */
	public Effect effect;

	public Actor2(Renderer2D model) {
		this.model = model;
		this.renderable = model;
	}

	/** Copies m into this instance's transform; the instance's position follows its translation. */
	public void setTransform(Filter m) {
		transform.set(m);
		// Position follows the matrix's translation (m03, m13, m23), so setAngle rebuilds around
		// the same place.
		position.set(m.m03, m.m13, m.m23);
	}

	/** Puts the instance at (x, y, z): its position and its transform's translation. */
	public void setPosition(float x, float y, float z) {
		position.set(x, y, z);
		transform.setTranslation(x, y, z);
	}

	/** Turns the instance to degrees about the vertical axis, at its position. */
	public void setAngle(float degrees) {
		rotation = degrees;
		// Rebuilds the matrix from nothing, so any scale or tilt in the transform is lost. Only
		// the position and this yaw remain.
		transform.setIdentity();
		transform.setTranslation(position.x, position.y, position.z);
		transform.rotateY(MathHelper.toRadians(degrees));
	}

	/**
	 * 40 for a track object read from the map (GameObject.create); -1 for a model instance the
	 * game makes.
	 */
	public int getTypeId() {
		return objectId == -1 ? -1 : 40;
	}

	/**
	 * Reads a track object placed on the map: its model (a sprite index, as a kart model's type),
	 * its behaviour (objectId, a byte) and where it stands (x, y, z). The layout is a guess: no map
	 * ships, and this is the plainest that gives what the track objects' effects read.
	 */
	public void load(DataReader r) {
		super.load(r);
		// This replaces the model given to the constructor. renderable is kept the same object as
		// model, as the constructor does.
		model = GameResources.getInstance().getSprite(r.readShort());
		renderable = model;
		// Any objectId other than -1 makes getTypeId report 40.
		objectId = r.readByte();
		Vector3 at = new Vector3();
		r.readVector(at);
		setPosition(at.x, at.y, at.z);
	}

	/** Steps a script's move on the object, then its race behaviour (effect) by one tick. */
	public void update(int delta) {
		super.update(delta);
		if (effect != null) {
			// The effect steps after the base update, so it sees this tick's moved position.
			effect.onCameraShot(delta);
		}
	}

	public int getLayer() {
		return layer;
	}

	public boolean isSelectable() {
		return false;
	}

	public void setState(int state, boolean animated) {
	}

	public void setValues(short[] values) {
	}

	/** Draws the model at this instance's transform. */
	public void draw(Canvas2 canvas) {
		// The model is shared, so its filter is set just before each draw. Every instance of it
		// sets the filter again in turn.
		model.setFilter(transform);
		canvas.draw(model);
		if (effect != null) {
			effect.draw(canvas);
		}
	}

	/** A new instance of the same model with this one's place and transform. */
	public GameObject copy() {
		// The copy takes neither effect nor objectId. It is therefore a game-made instance of type
		// -1, and it has no modelInstance.
		Actor2 a = new Actor2(model);
		copyTo(a);
		a.transform.set(transform);
		a.primary = primary;
		a.renderOrder = renderOrder;
		a.layer = layer;
		a.flagBits = flagBits;
		return a;
	}
}
