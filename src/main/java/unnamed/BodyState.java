/*
 * Plain data for a behaviour definition: two anchors, an axis, a rest offset, an optional lower
 * and upper limit, and an optional motor with an impulse cap and a target speed. All of these are
 * off or zero by default.
 */
package unnamed;

public class BodyState extends BehaviorDef {

   public final Vector2D anchorA = new Vector2D();
   public final Vector2D anchorB = new Vector2D();
   public final Vector2D axis = new Vector2D(1, 0);
   public float restOffset = 0;
   public boolean limitEnabled = false;
   public float lowerLimit = 0;
   public float upperLimit = 0;
   public boolean motorEnabled = false;
   public float maxMotorImpulse = 0;
   public float targetSpeed = 0;

   public BodyState() {
      // Type 2 tags this state; the axis starts at (1, 0).
      type = 2;
   }
}
