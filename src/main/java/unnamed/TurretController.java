/*
 * Effect that places a timed marker 30 units above its segment's path point at construction. On
 * each camera shot outside race mode 1 it sets flag 4 by a distance window and otherwise turns
 * itself. It also looks for a car touching it. The first car found gets a boost, the effect and
 * marker are queued with addDeferred, and the marker is disposed.
 */
package unnamed;

public class TurretController extends Effect {

	public float lateralOffset;
	public float trackDistance;
	public Path path;
	TimedNotice marker;

	boolean initialized = false;

	public TurretController(GameObject object) {
		super(object);
		if (!initialized) {
			path = GameScreen.instance.trackPath.getPath();

			Rect segment = path.locate(object.getX(), object.getZ());
			lateralOffset = segment.lateralOffset;
			trackDistance = path.segmentDistance(segment.segmentIndex, object.getX(), object.getZ());
			marker = new TimedNotice(GameScreen.instance.effectAtlas, trackDistance);
			marker.position.set(object.position);
			// The marker height comes from the segment's path point, not from the object.
			marker.position.y = path.points[segment.segmentIndex].y + 30;
			TileMap3d.current.addActive(marker);
			initialized = true;
		}
	}

	@Override
	public void draw(Canvas2 canvas) {

	}

	@Override
	public void onCameraShot(int tick) {
		if (GameSettings.getRaceMode() == 1) {
			vehicle.setFlag(4, true);
		} else {
			// Flag 4 is set only while trackDistance is inside the window; otherwise it also turns by
			// 10 on every call.
			vehicle.setFlag(4, false);

			// Outside the window the effect turns by 10 on every call, which makes it spin
			// continuously.
			if (GameScreen.instance.isWithinWindow(trackDistance, 2500, 200)) {
				vehicle.setFlag(4, true);
			} else {

				vehicle.setRotation(vehicle.getRotation() + 10);
				vehicle.setFlag(4, false);
			}

			Unit[] players = GameScreen.instance.cars; 
			for (int i = 0; i < players.length; i++){
				Unit kart = players[i];
				float z = kart.lapProgress;
				// The car's lateral offset is multiplied by scale before it is compared with the
				// stored lateralOffset.
				float x = kart.lateralOffset * GameSettings.scale;				
				// With scale 10, a car 25 along and 12 across from the effect matches, since 25 <
				// 30 and 12 < 15.
				if (MathHelper.abs(z - trackDistance) < 3 * GameSettings.scale &&  MathHelper.abs(x - lateralOffset) < 1.5f * GameSettings.scale ) {
					kart.boostTimer += 1;
					kart.boostLeft = GameSettings.getBoostDuration();
					TileMap3d.current.addDeferred(vehicle);
					{
						// The sound plays only for AI cars.
						if(kart.isAi){
							GameResources.getInstance().getSoundObj(5).play();
						}
					}
					TileMap3d.current.addDeferred(marker);
					marker.dispose();
					// Returning here means at most one car is boosted per call.
					return;
				}
			}

		}
	}

}
