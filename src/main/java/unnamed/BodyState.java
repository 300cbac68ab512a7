package unnamed;

public class BodyState extends StateBase {

   public final Vec2 position = new Vec2();
   public final Vec2 velocity = new Vec2();
   public final Vec2 gravity = new Vec2(1, 0);
   public float angle = 0;
   public boolean flipped = false;
   public float stateTimer = 0;
   public float speed = 0;
   public boolean grounded = false;
   public float friction = 0;
   public float drag = 0;

   public BodyState() {
      // Type 2 tags this state; gravity starts at (1, 0), not pointing down.
      stateType = 2;
   }
}
