/*
 * Effect that, on construction, records where its object sits on the track path: the lateral
 * offset and the distance along the path. On each camera shot it sets flag 4 on the vehicle.
 * Outside race mode 1 it also compares the player car's lap progress with the stored distance. On
 * the first match it sets doneFlag and marks boolA at GameSettings.targetSlot.
 */
package unnamed;

public class TargetTracker extends Effect {

	public float lateralOffset;
	public float trackDistance;
	public Path path;

	boolean initialized = false;
	Vector3 startPosition = new Vector3();
	Vector3 pathB = new Vector3();
	Vector3 pathC = new Vector3();
	boolean hitFlag = false;
	boolean alertFlag = false;
	boolean lockFlag = false;
	boolean doneFlag = false;
	Vector3 pathD = new Vector3();
	static int frameCounter = 0;
	static int maxFrames = 30;
	public static float timeScale = 0;
	public static Filter baseOrientation = new Filter();
	int retryCount = 0;

	public TargetTracker(GameObject object) {
		super(object);
		// In a new instance initialized is still false, so this block always runs once per
		// construction.
		if (!initialized) {
			path = GameScreen.instance.trackPath.getPath();
			Rect segment = path.locate(object.getX(), object.getZ());
			lateralOffset = segment.lateralOffset;
			trackDistance = path.segmentDistance(segment.segmentIndex, object.getX(), object.getZ());
			System.out.println("----" + object.getTypeId() + ",z=" + object.getZ());
			// startPosition is replaced by the object's position vector, so the preallocated one
			// is dropped.
			startPosition = object.getPosition();
			object.setFlag(4, true);
			initialized = true;
		}
	}

	private int lastState = 0;

	@Override
	public void draw(Canvas2 canvas) {

	}

	@Override
	public void onCameraShot(int tick) {
		// Flag 4 is set in both modes; only in modes other than 1 does this check the player's lap
		// progress against trackDistance.
		if (GameSettings.getRaceMode() == 1) {
			vehicle.setFlag(4, true);
		} else {
			vehicle.setFlag(4, true);

			if (!doneFlag) {
				Unit kart = GameScreen.instance.playerCar;
				float z = kart.lapProgress;
				// Triggers once when the player is within 3 scale units of trackDistance; doneFlag
				// blocks any repeat.
				if (MathHelper.abs(z - trackDistance) < 3 * GameSettings.scale) {
					onTargetReached(kart);
				}
			}

		}
	}

	/**
	 * Setting doneFlag first stops onCameraShot from calling this again.
	 */
	public void onTargetReached(Unit kart) {
		doneFlag = true;
		vehicle.setFlag(4, true);
		GameResources.getInstance().boolA[GameSettings.targetSlot] = true;
	}
}
