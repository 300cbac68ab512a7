/*
 * A track effect that launches its vehicle into a short arc once the player car passes its spot.
 * The constructor records that spot as a lateral offset and a distance along the track path.
 * onCameraShot runs each tick, tests the player against the spot and moves the vehicle while
 * thrust remains. 800 ticks after the thrust ends the effect is ready again; race mode 1 only
 * keeps vehicle flag 4 set.
 */
package unnamed;

public class FlyController extends Effect {
   static int tickCount = 0;
   static int jumpDelay = 30;
   public static float gravityScale = 0.0F;
   public static Filter baseOrientation = new Filter();
   private int idleTicks = 0;
   private Vector3 thrustDir = new Vector3(0.0F, 1.0F, 0.0F);
   private float thrustPower = 0.0F;
   private float initialPower = 0.0F;
   private float verticalSpeed = 0.0F;
   private boolean frozen = false;
   boolean initialized = false;
   Vector3 anchor = new Vector3();
   boolean wasLaunched = false;
   boolean grounded = false;
   boolean pending = false;
   boolean launched = false;
   Vector3 lastPos = new Vector3();
   int cooldown = 0;
   public Path path;
   public float lateralOffset;
   public float trackDistance;

   public FlyController(GameObject settings) {
      super(settings);
      if (!initialized) {
          path = GameScreen.instance.trackPath.getPath();
          Rect segment = path.locate(settings.getX(), settings.getZ());
          // The trigger test compares lateralOffset and trackDistance with the player's
          // lateralOffset times scale and lapProgress.
          this.lateralOffset = segment.lateralOffset;
          this.trackDistance = this.path.segmentDistance(segment.segmentIndex, settings.getX(), settings.getZ());
          this.anchor = settings.getPosition();
          this.initialized = true;
      }
   }

   @Override
   public void onCameraShot(int tick) {
      if (GameSettings.getRaceMode() == 1) {
         this.vehicle.setFlag(4, true);
      } else {
         if (!this.launched) {
            // Before a launch, flag 4 is cleared on every tick.
            this.vehicle.setFlag(4, false);
         }

         if (this.launched && thrustPower <= 0.0F) {
            // Counts only once thrust is spent, including launches from onHit, which never get
            // thrust.
            this.idleTicks++;
            if (this.idleTicks > 800) {
               this.launched = false;
               this.idleTicks = 0;
               this.vehicle.setFlag(4, false);
            }
         } else {
            if (!this.launched) {
                Unit player = GameScreen.instance.playerCar;
               // With scale 1, lapProgress 102 against trackDistance 100 falls inside the 3-unit
               // window; the lateral window is 3.5 units.
               if (!DebugFlags.launchDisabled && MathHelper.abs(player.lapProgress - this.trackDistance) < 3.0F * GameSettings.scale && MathHelper.abs(player.lateralOffset * GameSettings.scale - this.lateralOffset) < GameSettings.scale * 3.5F) {
                  this.fireProjectile(player);
               }
            }

            if (thrustPower > 0.0F) {
               // the flight advances in fixed 75 ms steps
               Vector3 next = new Vector3(this.vehicle.getPosition().x, this.vehicle.getPosition().y, this.vehicle.getPosition().z);
               next.x += this.thrustDir.x * this.thrustPower * (75 / 1000.0F) * GameSettings.scale;
               next.z += this.thrustDir.z * this.thrustPower * (75 / 1000.0F) * GameSettings.scale;
               next.y += this.verticalSpeed * (75 / 1000.0F) * GameSettings.scale;
               // Gravity of 4.9 over 0.075 s takes 0.3675 off per tick, so the starting speed of
               // 10 turns downward after 28 ticks.
               this.verticalSpeed -= 75 / 1000.0F * 4.9F;
               Actor2 actor = (Actor2)this.vehicle;
               // The orientation is replaced by baseOrientation on every tick, and only the
               // translation is kept; vehicle must be an Actor2.
               actor.transform.set(baseOrientation);
               actor.transform.setTranslation(actor.position.x, actor.position.y, actor.position.z);
               actor.setTransform(actor.transform);
               // Spins by 10 times the share of launch thrust that is left.
               this.vehicle.setRotation(this.vehicle.getRotation() + 10.0F * thrustPower / initialPower);
               this.vehicle.setPosition(next.x, next.y, next.z);
               // A thrust of 50 falls below 1 after 38 ticks, which ends the flight.
               thrustPower *= 0.9F;
               if (thrustPower < 1.0F) {
                  thrustPower = 0.0F;
                  this.vehicle.setFlag(4, true);
               }
            }
         }
      }
   }

   @Override
   public void draw(Canvas2 canvas) {
   }

   /**
    * Unless keepSpeedOnLaunch is set or boost remains, the player's speed drops to the configured
    * percentage: speed 40 at 50 percent becomes 20. The spawned TargetFollower starts 20 units
    * above the vehicle.
    */
   public void fireProjectile(Unit player) {
      this.launched = true;
      if (!this.frozen) {
         GameSettings.incrementLaunchCount();
      }

      this.verticalSpeed = 10.0F;
      this.thrustDir.set(player.forwardDir.x, player.forwardDir.y, player.forwardDir.z);
      this.thrustPower = player.speed;
      this.initialPower = player.speed;
      if (!DebugFlags.keepSpeedOnLaunch && GameScreen.instance.playerCar.boostLeft <= 0.0F) {
          player.speed = player.speed * GameResources.getInstance().getScaled(GameSettings.launchSpeedPercentId) / 100.0F;
      }

      TargetFollower projectile = new TargetFollower(GameResources.getInstance().getSprite(GameSettings.launchEffectSpriteId).clone(), player);
      projectile.position.set(this.vehicle.position);
      projectile.position.y += 20.0F;
      TileMap3d.current.addActive(projectile);
   }

   /**
    * Frozen only stops launch counting; flights still happen.
    */
   public void setFrozen(boolean frozen) {
      this.frozen = frozen;
   }

   /**
    * Launches without flight or thrust, so the idle timer resets it after 800 ticks.
    */
   public void onHit(Unit player) {
      this.launched = true;
      this.vehicle.setFlag(4, true);
      if (!this.frozen) {
         GameSettings.incrementLaunchCount();
      }

   }
}
