/*
 * Effect that records where its object sits on the track and, when the player's car passes close
 * by, moves the effect's vehicle along the car's heading with an upward kick and gravity, spinning
 * it while the push decays. onCameraShot runs each shot: it decides between startPull and
 * abortPull, then steps any active pull. After a pull or an abort, hooked stays set for 1600
 * shots, and then the point can trigger again.
 */
package unnamed;

public class GrappleAbility extends Effect {
   static int counter   = 0;
   static int maxTicks  = 30;

   public static float globalSpeed = 0.0F;
   public static Filter baseOrientation = new Filter();
   boolean           initialized = false;
   Vector3           origin      = new Vector3();
   Vector3           anchor      = new Vector3();
   boolean           released    = false;
   boolean           cancelled   = false;
   boolean           paused      = false;
   boolean           hooked      = false;
   Vector3           hookPoint   = new Vector3();
   int               hookCount   = 0;
   private int tickCount = 0;
   private Vector3 pullDirection = new Vector3(0.0F, 1.0F, 0.0F);
   private float pullStrength = 0.0F;
   private float initialStrength = 0.0F;
   private float verticalSpeed = 0.0F;
   public Path   path;
   public float  lateralOffset;
   public float  trackDistance;

   public GrappleAbility(final GameObject obj) {
      super(obj);

      if (!this.initialized) {
         this.path = GameScreen.instance.trackPath.copy();
         final Rect segment = this.path.locate(obj.getX(), obj.getZ());
         this.lateralOffset = segment.lateralOffset;
         // lateralOffset comes from locate and trackDistance from the copied track path; they are
         // compared against the player's lateralOffset and lapProgress.
         this.trackDistance = this.path.segmentDistance(segment.segmentIndex, obj.getX(), obj.getZ());
         this.origin = obj.getPosition();
         this.initialized = true;
      }
   }

   @Override
   public void onCameraShot(final int tick) {
      // When getHazardsOff returns 1, state 4 is forced on and nothing else runs this shot.
      if (GameSettings.getHazardsOff() == 1) {
         this.vehicle.setState(4, true);
      } else {
         if (!this.hooked) {
            this.vehicle.setState(4, false);
         }

         // Hooked with no strength left, after a decayed pull or an abort: count idle shots, then
         // clear hooked and state 4 so a later pass can trigger again.
         if (this.hooked && this.pullStrength <= 0.0F) {
            this.tickCount++;
            if (this.tickCount > 1600) {
               this.hooked = false;
               this.tickCount = 0;
               this.vehicle.setState(4, false);
            }
         } else {
            Unit player = GameScreen.instance.playerCar;
            if (!this.hooked) {
               // Trigger window: within 3 times scale along the track and 3.8 times scale
               // sideways; with scale 1, a player 2.5 along and 1 sideways triggers.
               if (MathHelper.abs(player.lapProgress - this.trackDistance) < 3.0F * GameSettings.scale) {
                  if (MathHelper.abs(player.lateralOffset * GameSettings.scale - this.lateralOffset) < GameSettings.scale * 3.8F) {
                     if (!DebugFlags.noGrapplePull) {
                        this.startPull(player);
                     } else {
                        this.abortPull(player);
                     }
                  }
               } else if (player.lapProgress - this.trackDistance > 3.0F * GameSettings.scale
                  && player.lapProgress - this.trackDistance < 5.0F * GameSettings.scale
                  && MathHelper.abs(player.lateralOffset * GameSettings.scale - this.lateralOffset) > GameSettings.scale * 3.8F) {
                  // A player 3 to 5 times scale past the point but outside the sideways window
                  // spends the point through abortPull, with no pull.
                  this.abortPull(player);
               }
            }

            if (this.pullStrength > 0.0F) {
               Vector3 position = new Vector3(this.vehicle.getPosition().x, this.vehicle.getPosition().y, this.vehicle.getPosition().z);
               // Each shot steps 0.075 times strength times scale along the stored direction;
               // strength 20, direction x 1 and scale 1 move x by 1.5.
               position.x = position.x + this.pullDirection.x * this.pullStrength * (75 / 1000.0F) * GameSettings.scale;
               position.z = position.z + this.pullDirection.z * this.pullStrength * (75 / 1000.0F) * GameSettings.scale;
               position.y = position.y + this.verticalSpeed * (75 / 1000.0F) * GameSettings.scale;
               // Vertical speed drops 0.3675 per shot, so the starting 10 turns downward on the
               // 28th shot.
               this.verticalSpeed = this.verticalSpeed - 75 / 1000.0F * 4.9F;
               Actor2 actor = (Actor2)this.vehicle;
               actor.transform.set(baseOrientation);
               actor.transform.setTranslation(actor.position.x, actor.position.y, actor.position.z);
               actor.setTransform(actor.transform);
               // The spin step shrinks in proportion to the remaining strength, starting at 10 per
               // shot.
               this.vehicle.setRotation(this.vehicle.getRotation() + 10.0F * this.pullStrength / this.initialStrength);
               this.vehicle.setPosition(position.x, position.y, position.z);
               // Strength decays 10% a shot and is zeroed below 1; from 50 that takes 38 shots,
               // after which state 4 is set.
               this.pullStrength = this.pullStrength * 0.9F;
               if (this.pullStrength < 1.0F) {
                  this.pullStrength = 0.0F;
                  this.vehicle.setState(4, true);
               }
            }
         }
      }
   }

   @Override
   public void draw(final Canvas2 canvas) {
   }

   /**
    * Arms a pull from the car: the current strength and its reference value both take the car's
    * speed, the direction takes its forward vector, and vertical speed starts at 10.
    */
   public void startPull(final Unit car) {
      this.hooked = true;
      this.verticalSpeed = 10.0F;
      this.pullDirection.set(car.forwardDir.x, car.forwardDir.y, car.forwardDir.z);
      this.pullStrength = car.speed;
      this.initialStrength = car.speed;
      // A car with no boost left has its speed scaled by a percentage, unless the penalty is
      // disabled; a value of 60 turns speed 50 into 30.
      if (!DebugFlags.noSpeedPenalty && GameScreen.instance.playerCar.boostLeft <= 0.0F) {
         car.speed = car.speed * GameResources.getInstance().getScaled(GameSettings.speedPenaltySlot) / 100.0F;
      }
   }

   public void disableHook(final Unit car) {
      this.hooked = true;
      this.vehicle.setState(4, true);
   }

   /**
    * Spends the point without moving anything; when readByteL returns 4 it also bumps the
    * aborted-pull count.
    */
   public void abortPull(final Unit car) {
      this.hooked = true;
      if (GameSettings.readByteL() == 4) {
         GameSettings.incrementAbortedPulls();
      }
   }
}
