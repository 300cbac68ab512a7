/*
 * An effect attached to a game object that puts a marker on the track path at the object's spot
 * and waits for the player car to pass it. The constructor finds the object's path segment and
 * stores its lateral offset and its distance along the path, and onCameraShot compares the player
 * against these on every call. When the player comes close, engage starts a chase, raises flag 4,
 * sets a boost time and takes the marker away. After the chase counter passes 1600, a new marker
 * is placed. In race mode 1 the object only keeps flag 4 raised.
 */
package unnamed;

public class ChaseController extends Effect {
   boolean initialized = false;
   public float lateralOffset;
   public float trackDistance;
   Rect segment;
   public Path path;
   TimedNotice projectile;
   boolean chasing = false;
   private int chaseTimer = 0;

   public ChaseController(GameObject owner) {
      super(owner);
      if(!this.initialized) {
         this.path = GameScreen.instance.trackPath.getPath();
         this.segment = this.path.locate(owner.getX(), owner.getZ());
         // The proximity test compares the player against lateralOffset and trackDistance.
         this.lateralOffset = this.segment.lateralOffset;
         this.trackDistance = this.path.segmentDistance(this.segment.segmentIndex, owner.getX(), owner.getZ());
         this.projectile = new TimedNotice(GameScreen.instance.effectAnimation, this.trackDistance);
         this.projectile.position.set(owner.position);
         // The marker is placed 30 units above the path point at the located segment's index.
         this.projectile.position.y = this.path.points[this.segment.segmentIndex].y + 30.0F;
         TileMap3d.current.addActive(this.projectile);
         this.initialized = true;
      }

   }

   @Override
   public void onCameraShot(int tick) {
      if(GameSettings.getRaceMode() == 1) {
         this.vehicle.setFlag(4, true);
      } else {
         if(!this.chasing) {
            // While idle, the object turns 10 more on every call.
            this.vehicle.setRotation(this.vehicle.getRotation() + 10.0F);
            this.vehicle.setFlag(4, false);
         }

         if(this.chasing) {
            ++this.chaseTimer;
            // Once the chase counter goes past 1600, the chase ends and the counter is cleared, so
            // the next chase counts up from zero. A fresh marker replaces the one that engage
            // disposed of.
            if(this.chaseTimer > 1600) {
               this.chasing = false;
               this.chaseTimer = 0;
               this.vehicle.setFlag(4, false);
               this.projectile = new TimedNotice(GameScreen.instance.effectAnimation, this.trackDistance);
               this.projectile.position.set(this.vehicle.position);
               this.projectile.position.y = this.path.points[this.segment.segmentIndex].y + 30.0F;
               TileMap3d.current.addActive(this.projectile);
            }
         } else {
            Unit player = GameScreen.instance.playerCar;
            // Both tests scale by GameSettings.scale, and so does the player's own lateralOffset.
            // With scale 1, the player must be within 3 of trackDistance and within 2 of
            // lateralOffset to engage.
            if(MathHelper.abs(player.lapProgress - this.trackDistance) < 3.0F * GameSettings.scale && MathHelper.abs(player.lateralOffset * GameSettings.scale - this.lateralOffset) < GameSettings.scale * 2.0F) {
               this.engage(player);
            }

         }
      }
   }

   @Override
   public void draw(Canvas2 canvas) {
   }

   public void engage(Unit kart) {
      this.chasing = true;
      this.vehicle.setFlag(4, true);
      GameResources.getInstance().boolA[GameSettings.chaseSlot] = true;
      // The boost time is the scaled value at boostSlot times 0.025, so 200 gives 5.
      kart.boostTime = GameResources.getInstance().getScaled(GameSettings.boostSlot) * 0.025F;
      // The marker is handed to addDeferred and then disposed, the same pair of calls
      // TargetFollower makes when its animation stops.
      TileMap3d.current.addDeferred(this.projectile);
      this.projectile.dispose();
   }
}
