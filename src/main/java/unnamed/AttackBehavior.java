/*
 * An effect that watches the player's car along the track path. At construction it records the
 * host's lateral offset and its distance along the track. On each camera shot it compares that
 * distance with the player's lap progress. When the car comes within 3 times the game scale, the
 * effect becomes alerted, sets flag 4 on the vehicle and notifies the settings; after more than
 * 800 alerted ticks it clears the alert. With hazards off, flag 4 is forced on and nothing else
 * runs.
 */
package unnamed;

public class AttackBehavior extends Effect {

   static int maxTimer = 0;
   static int defaultTimer = 30;
   public static float timeScale = 0;

   public static Emitter sharedState = new Emitter();
   boolean initialized = false;
   Vector3 home = new Vector3();
   Vector3 velocity = new Vector3();
   Vector3 lastPos = new Vector3();
   boolean paused = false;
   boolean dead = false;
   boolean visible = false;
   public Path path;
   public float lateralOffset, trackDistance;
   private int index;
   boolean alerted = false;
   Vector3 tmpVec = new Vector3();
   private int timer = 0;
   int count = 0;

   public AttackBehavior(GameObject host, int index) {
      super(host);
      this.index = index;
      // initialized is an instance field that starts false, so this block runs for every new
      // instance.
      if (!initialized) {
         path = GameScreen.instance.trackPath.getPath();
         Rect segment = path.locate(host.getX(), host.getZ());

         lateralOffset = segment.lateralOffset;
         // trackDistance is the host's distance along the track, compared with lapProgress below.
         trackDistance = path.segmentDistance(segment.segmentIndex, host.getX(), host.getZ());
         System.out.println("----" + host.getTypeId() + ",z=" + host.getZ());
         home = host.getPosition();

         initialized = true;
      }
   }

   @Override
   public void onCameraShot(int tick) {
      if (GameSettings.getHazardsOff() == 1) {
         vehicle.setFlag(4, true);
         return;
      }
      // Flag 4 is cleared only while not alerted, so the value set in onTargetFound holds for the
      // whole alert.
      if (!alerted)
         vehicle.setFlag(4, false);

      if (alerted) {
         timer++;
         // timer counts calls while alerted, so the 801st such call clears the alert and the
         // distance check resumes on the next call.
         if (timer > 800) {
            alerted = false;
            timer = 0;
         }
      } else {
         Unit target = GameScreen.instance.playerCar;
         // 与目标的距离小于 3 * scale
         float distance = MathHelper
               .abs(target.lapProgress - trackDistance);

         // Example: with scale 10 the limit is 30, so a car 25 units from trackDistance triggers
         // the alert and one 30 units away does not.
         if (distance < 3 * GameSettings.scale)
            onTargetFound(target);
      }
   }

   public void onTargetFound(Unit target) {
      alerted = true;
      vehicle.setFlag(4, true);
      GameSettings.onTargetAlert();
   }

   @Override
   public void draw(Canvas2 g) {
   }
}
