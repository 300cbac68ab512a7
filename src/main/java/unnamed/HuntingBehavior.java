/*
 * Places a marker on the track where the car stands and watches for AI cars reaching that spot.
 * The constructor locates the car on the track path and stores its lateral offset, segment and
 * distance along the path. It then creates a marker 30 units above that path point. Each
 * onCameraShot call updates the visibility flags and checks AI cars against the stored distance
 * and offset. The first match triggers an effect, removes the vehicle and marker, and spawns a
 * follower sprite on that car.
 */
package unnamed;

public class HuntingBehavior extends Effect {

    boolean initialized = false;
    public Path path;
    public float lateralOffset;
    public int segmentIndex;
    public float trackDistance;
    TimedNotice marker;

    public HuntingBehavior(GameObject car) {
        super(car);
        // initialized starts false for each new instance, so this block runs in every constructor
        // call.
        if (!initialized) {
            path = GameScreen.instance.trackPath.getPath();
            Rect segment = path.locate(car.getX(), car.getZ());
            this.lateralOffset = segment.lateralOffset;
            this.segmentIndex = segment.segmentIndex;
            // trackDistance is the distance along the path from segment.segmentIndex. Cars are later
            // matched against it through lapProgress.
            this.trackDistance = path.segmentDistance(segment.segmentIndex, car.getX(), car.getZ());

            this.marker = new TimedNotice(GameScreen.instance.markerAnimation, trackDistance);
            marker.position.set(car.position);
            marker.position.y = path.points[segment.segmentIndex].y + 30f;

            TileMap3d.current.addActive(marker);

            initialized = true;
        }
    }

    @Override
    public void draw(Canvas2 batch) {
    }

    @Override
    public void onCameraShot(int tick) {
        // Race mode 1 only sets flag 4 on the vehicle and marker and skips the proximity check
        // entirely.
        if (GameSettings.getRaceMode() == 1) {
            vehicle.setFlag(4, true);
            if (marker != null) {
                marker.setFlag(4, true);
            }
        } else {
            vehicle.setFlag(4, false);
            if (marker != null) {
                marker.setFlag(4, false);
            }

            // Outside the window around trackDistance, the vehicle turns 10 degrees per call and
            // flag 4 stays cleared.
            if (!GameScreen.instance.isWithinWindow(trackDistance, 2500, 200)) {
                vehicle.setRotation(vehicle.getRotation() + 10f);
                vehicle.setFlag(4, false);
            } else {
                vehicle.setFlag(4, true);
            }

            Unit[] list = GameScreen.instance.cars;
            for (int i = 0; i < list.length; i++) {
                Unit c = list[i];
                if (c.isAi) {
                    // Both tests use the same tolerance of 3 times GameSettings.scale. With scale
                    // 2, a car at lapProgress 100 matches trackDistance 104 (difference 4, below
                    // 6). The car's lateral offset is multiplied by scale before it is compared
                    // with the stored offset, which is not scaled.
                    if (MathHelper.abs(c.lapProgress - trackDistance) < GameSettings.scale * 3) {
                        if (MathHelper.abs(c.lateralOffset * GameSettings.scale - lateralOffset) < GameSettings.scale * 3) {
                            // a car other than the player reached the spawn point
                            GameSettings.setTriggered(true);

                            // Each branch sets its own flag in boolA and sets boostTime to the
                            // scaled effect value times 0.025.
                            switch (MathUtil2.randomBetween(0, 1)) {
                                case 0:
                                    GameResources.getInstance().boolA[GameSettings.firstEffectFlag] = true;
                                    c.boostTime = GameResources.getInstance().getScaled(GameSettings.firstEffectValue) * 0.025f;
                                    break;

                                case 1:
                                    GameResources.getInstance().boolA[GameSettings.secondEffectFlag] = true;
                                    c.boostTime = GameResources.getInstance().getScaled(GameSettings.secondEffectValue) * 0.025f;
                                    break;
                            }

                            if (c.isAi) {
                                GameResources.getInstance().getSoundObj(1).play();
                            }

                            // The vehicle and marker are queued for deferred handling before the
                            // marker is released.
                            TileMap3d.current.addDeferred(vehicle);
                            TileMap3d.current.addDeferred(marker);

                            marker.release();

                            TargetFollower follower = new TargetFollower(GameResources.getInstance().getSprite(GameSettings.hitSpriteIndex).clone(), c);
                            follower.position.set(vehicle.position);
                            TileMap3d.current.addActive(follower);

                            // Returning here means at most one car triggers per call.
                            return;
                        }
                    }
                }
            }
        }
    }

}
