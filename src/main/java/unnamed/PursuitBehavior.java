/*
 * Places a pursuer on the track path at the entity's spot and, on each tick, lets the vehicle
 * catch the player car when it passes close to that point. The constructor finds the path segment,
 * records the distance along it and the lateral offset, and adds a pursuer sprite. onCameraShot
 * then tests proximity. engage starts a chase that lasts 1600 ticks, after which a fresh sprite is
 * placed.
 */
package unnamed;

public class PursuitBehavior extends Effect {
    boolean initialized = false;
    boolean chasing = false;
    public float trackDistance;
    public float lateralOffset;
    public Path path;
    Rect segment;
    TimedNotice pursuerSprite;
    private int chaseTimer = 0;

    public PursuitBehavior(GameObject entity) {
        super(entity);
        if (!this.initialized) {
            this.path = GameScreen.instance.trackPath.getPath();
            this.segment = this.path.locate(entity.getX(), entity.getZ());
            this.lateralOffset = this.segment.lateralOffset;
            // trackDistance and lateralOffset together are the catch point.
            this.trackDistance = this.path.segmentDistance(this.segment.segmentIndex, entity.getX(), entity.getZ());
            this.pursuerSprite = new TimedNotice(GameScreen.instance.pursuerAnimation, this.trackDistance);
            this.pursuerSprite.position.set(entity.position);
            // The sprite sits 30 units above the path point of the located segment.
            this.pursuerSprite.position.z = this.path.points[this.segment.segmentIndex].z + 30;
            TileMap3d.current.addActive(this.pursuerSprite);
            this.initialized = true;
        }
    }

    @Override
    public void onCameraShot(int tick) {
        // In race mode 1 the flag is set on every tick and nothing else happens.
        if (GameSettings.getRaceMode() == 1) {
            this.vehicle.setFlag(4, true);
        } else {
            if (!this.chasing) {
                // While idle the vehicle turns by 10 each tick, before the proximity test runs.
                this.vehicle.setRotation(this.vehicle.getRotation() + 10);
                this.vehicle.setFlag(4, false);
            }
            if (this.chasing) {
                this.chaseTimer++;
                if (this.chaseTimer > 1600) {
                    this.chasing = false;
                    this.chaseTimer = 0;
                    this.vehicle.setFlag(4, false);
                    this.pursuerSprite = new TimedNotice(GameScreen.instance.pursuerAnimation, this.trackDistance);
                    this.pursuerSprite.position.set(this.vehicle.position);
                    this.pursuerSprite.position.z = this.path.points[this.segment.segmentIndex].z + 30;
                    TileMap3d.current.addActive(this.pursuerSprite);
                }
                // Returning here keeps the proximity test from firing again during a chase.
                return;
            }
            Unit playerVehicle = GameScreen.instance.playerCar;
            // A catch needs the player within 3 * scale of trackDistance along the track and
            // within 2 * scale sideways. With scale 1, trackDistance 100 and lateralOffset 0, a
            // player at 102 with offset 1.5 is caught.
            if (MathHelper.abs(playerVehicle.lapProgress - this.trackDistance) < 3 * GameSettings.scale
                    && MathHelper.abs(playerVehicle.lateralOffset * GameSettings.scale - this.lateralOffset) < 2 * GameSettings.scale) {
                this.engage(playerVehicle);
            }
        }
    }

    @Override
    public void draw(Canvas2 canvas) {
    }

    public void engage(Unit playerVehicle) {
        this.chasing = true;
        this.vehicle.setFlag(4, true);
        GameSettings.incrementCaughtCount();
        TargetFollower runner = new TargetFollower(GameResources.getInstance().getSprite(GameSettings.pursuerSpriteId).clone(), playerVehicle);
        runner.position.set(this.vehicle.position);
        TileMap3d.current.addActive(runner);
        TileMap3d.current.addDeferred(this.pursuerSprite);
        this.pursuerSprite.dispose();
    }
}
