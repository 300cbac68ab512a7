/*
 * A trackside trap placed on the track path like ShooterActor, with a sprite 30 units above its
 * segment's point. Each camera shot, unless hazards are off, checks the player car. A car within 3
 * scale units of track distance and 2 laterally triggers it: the trap is marked hit, a trap hit is
 * counted, a hit effect follows the car and the sprite is removed. After 800 further shots it
 * re-arms with a fresh sprite.
 */
package unnamed;

public class SpikeTrap extends Effect {
	static int instanceCount = 0;
	static int defaultTime = 30;

	public static float sharedScale = 0.0f;
	public static Filter sharedState = new Filter();

	boolean initialized = false;
	public boolean active = false;
	Vector3 startPos = new Vector3();
	Vector3 endPos = new Vector3();
	Vector3 midPos = new Vector3();
	boolean triggered = false;
	boolean wasTriggered = false;
	boolean flag = false;
	boolean hit = false;
	Vector3 target = new Vector3();
	int reloadCounter = 0;
	public Path path;
	Rect segment;

	public float lateralOffset;
	public float trackDistance;

	TimedNotice sprite;

	public SpikeTrap(GameObject owner) {
		super(owner);
		if (initialized)
			return;
		path = GameScreen.instance.trackPath.getPath();
		segment = path.locate(owner.getX(),
				owner.getZ());

		lateralOffset = segment.lateralOffset;
		trackDistance = path.segmentDistance(segment.segmentIndex, owner.getX(), owner
				.getZ());
		// startPos takes the owner's own position object in place of the one allocated with the
		// field.
		startPos = owner.getPosition();

		initialized = true;

		sprite = new TimedNotice(GameScreen.instance.animationE, trackDistance);
		sprite.position.set(owner.position);
		sprite.position.y = path.points[segment.segmentIndex].y + 30.0f;
		TileMap3d.current.addActive(sprite);
	}

	@Override
	public void draw(Canvas2 g) {

	}

	@Override
	public void onCameraShot(int tick) {

		if (GameSettings.getHazardsOff() == 1) {
			vehicle.setFlag(4, true);
		} else {

			if (!hit)
				vehicle.setFlag(4, false);
			if (hit) {
				timer++;

				// The timer counts shots while hit: it reaches 801 on the 801st shot, which
				// re-arms the trap and resets it to 0.
				if (timer > 800) {
					hit = false;
					timer = 0;
					vehicle.setFlag(4, false);

					// A new sprite replaces the one released in trigger, at the vehicle's position
					// and the segment height plus 30.
					sprite = new TimedNotice(GameScreen.instance.animationE, trackDistance);
					sprite.position.set(vehicle.position);
					sprite.position.y = path.points[segment.segmentIndex].y
							+ 30.0f;
					TileMap3d.current.addActive(sprite);
				}
			} else {
				Unit car = GameScreen.instance.playerCar;
				// The lateral window here is 2 × scale, narrower than the 3 × scale distance
				// window.
				if (MathHelper.abs(car.lapProgress - trackDistance) < 3
						* GameSettings.scale
						&& MathHelper.abs(car.lateralOffset
								* GameSettings.scale - lateralOffset) < GameSettings.scale * 2) {
					trigger(car);
				}
			}
		}
	}

	/**
	 * Counts shots since the last trigger and is reset only when the trap re-arms.
	 */
	private int timer = 0;

	/**
	 * Public, so it can also be called directly; it does not check hit, so calling it again
	 * repeats the effect, counts another hit and releases the current sprite once more.
	 */
	public void trigger(Unit car) {
		hit = true;
		vehicle.setFlag(4, true);

		GameSettings.incrementTrapHits();

		TargetFollower follower = new TargetFollower(GameResources
				.getInstance().getSprite(GameSettings.slotHitEffectSprite)
				.clone(), car);
		follower.position.set(vehicle.position);
		TileMap3d.current.addActive(follower);

		// The sprite is queued with addDeferred and released; the re-arm in onCameraShot creates
		// its replacement.
		TileMap3d.current.addDeferred(sprite);
		sprite.release();
	}
}
