package unnamed;

/**
 * A mine a kart lays on the track (Unit.updateInput): it lies at a distance along the path and a
 * sideways offset from its centre line, shown with the track's trap animation. The first other
 * kart to run over it crashes, and the mine is gone.
 */
public class TrackItem extends AnimFrame {
	/** Distance along the path and sideways offset (scaled), as for a missile (Entity). */
	public float x;
	public float y;
	/** The kart that laid it, which never hits it. */
	public Unit owner;

	public TrackItem(float x, float y) {
		super(GameScreen.instance.animationE);
		this.x = x;
		this.y = y;
	}

	public void setPosition(Vector3 position) {
		this.setPosition(position.x, position.y, position.z);
	}

	public void setOwner(Unit owner) {
		this.owner = owner;
	}

	/**
	 * A kart other than the owner within 3 * scale along the track and 2 * scale sideways (the
	 * missile's reach) crashes, and the mine leaves the track.
	 */
	@Override
	public void update(int delta) {
		Unit[] cars = GameScreen.instance.cars;
		for (int i = 0; i < cars.length; ++i) {
			Unit unit = cars[i];
			// lapProgress is compared to x as it is, but lateralOffset is scaled first, because y
			// holds the scaled sideways offset.
			if (unit != this.owner && MathHelper.abs(unit.lapProgress - this.x) < 3f * GameSettings.scale
					&& MathHelper.abs(unit.lateralOffset * GameSettings.scale - this.y) < 2f * GameSettings.scale) {
				unit.onCrash();
				// Removal goes through addDeferred, and the return means at most one kart crashes
				// on a mine in a tick.
				TileMap3d.current.addDeferred(this);
				return;
			}
		}
	}

	@Override
	public void draw(Canvas2 canvas) {
		// The transform is rebuilt from position each frame, so anything else set on it does not
		// last.
		this.transform.setIdentity();
		this.transform.setTranslation(this.position.x, this.position.y, this.position.z);
		ViewRenderer.drawCamera(TileMap3d.current.camera, this, this.transform);
		super.draw(canvas);
	}
}
