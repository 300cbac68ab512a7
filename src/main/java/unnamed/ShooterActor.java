/*
 * A trackside pickup placed at its owner's spot on the current track path, with a TimedNotice
 * sprite 30 units above that segment's point. Each camera shot sets flag 4 on the actor and sprite
 * from the hazards setting and the track window, then scans the cars. The first AI car within 3
 * scale units in both track distance and lateral offset takes the pickup, either a boost or a
 * homing Entity aimed at it. The actor and its sprite then go to addDeferred, and a follower
 * effect spawns on that car.
 */
package unnamed;

public class ShooterActor extends Effect {
	boolean initialized = false;
	public Path path;
	public float lateralOffset;
	public int segmentIndex;

	public float trackDistance;
	TimedNotice gunSprite;

	public ShooterActor(GameObject owner) {
		super(owner);
		if (initialized)
			return;
		path = GameScreen.instance.trackPath.getPath();
		Rect segment = path.locate(owner.getX(),
				owner.getZ());
		lateralOffset = segment.lateralOffset;
		segmentIndex = segment.segmentIndex;
		// Distance along the path measured within the located segment, used for both the window
		// test and the car proximity test.
		trackDistance = path.segmentDistance(segment.segmentIndex, owner.getX(), owner
				.getZ());

		gunSprite = new TimedNotice(GameScreen.instance.animationE, this.trackDistance);
		gunSprite.position.set(owner.position);
		// The sprite sits at the segment point's height plus 30, not at the owner's own height.
		gunSprite.position.y = path.points[segment.segmentIndex].y + 30.0f;
		TileMap3d.current.addActive(gunSprite);

		initialized = true;
	}

	@Override
	public void draw(Canvas2 g) {
	}

	@Override
	public void onCameraShot(int tick) {
		// While hazards are off the actor and its sprite are set with flag 4 and no collision check
		// runs.
		if (GameSettings.getHazardsOff() == 1) {
			vehicle.setFlag(4, true);
			if (gunSprite != null) {
				gunSprite.setFlag(4, true);
			}
		} else {
			vehicle.setFlag(4, false);
			if (gunSprite != null) {
				gunSprite.setFlag(4, false);
			}
			// Outside the track window around trackDistance the vehicle turns 10 more each shot.
			if (!GameScreen.instance.isWithinWindow(trackDistance,
					2500, 200)) {
				vehicle.setRotation(vehicle.getRotation() + 10.0f);
				vehicle.setFlag(4, false);
			} else {
				vehicle.setFlag(4, true);
			}

			Unit[] cars = GameScreen.instance.cars;

			for (int i = 0; i < cars.length; i++) {
				Unit kart = cars[i];

				// The kart's lateral offset is multiplied by scale before the comparison while
				// this actor's is used as stored; both windows are 3 × scale.
				if (kart.isAi && MathHelper.abs(kart.lapProgress - trackDistance) < 3
						* GameSettings.scale
						&& MathHelper.abs(kart.lateralOffset
								* GameSettings.scale - lateralOffset) < 3 * GameSettings.scale) {
					GameSettings.setPickupTaken(true);
					// randomBetween(0, 1) picks one of two rewards: case 0 adds a boost and sets
					// its time, and case 1 launches an Entity from this spot, raised by 10 × the
					// kart's model scale and aimed at the kart.
					switch (MathUtil2.randomBetween(0, 1)) {
					case 0:
						kart.boostTimer += 1;
						kart.boostLeft = GameSettings.getPickupPowerTime();
						break;
					case 1:
						Entity entity = new Entity(path,
								trackDistance, lateralOffset, segmentIndex);
						entity.setPosition(vehicle.position);
						entity.position.y += kart.carModel.modelScale * 10;
						entity.setTarget(kart);
						TileMap3d.current.addActive(entity);
						break;
					default:
						break;
					}
					if (kart.isAi)
						GameResources.getInstance().getSoundObj(1).play();
					TileMap3d.current.addDeferred(vehicle);
					TileMap3d.current.addDeferred(gunSprite);

					// The sprite is released right after it is queued, and this actor creates no
					// new one.
					gunSprite.release();

					TargetFollower follower = new TargetFollower(
							GameResources.getInstance()
									.getSprite(GameSettings.slotPickupEffectSprite)
									.clone(), kart);
					follower.position.set(vehicle.position);
					TileMap3d.current.addActive(follower);
					// Returns after the first car that qualifies, so at most one car takes the
					// pickup per shot.
					return;
				}
			}
		}
	}
}
