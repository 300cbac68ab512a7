package unnamed;

public class BodyState extends BehaviorDef {

   public final Vector2D position = new Vector2D();
   public final Vector2D velocity = new Vector2D();
   public final Vector2D gravity = new Vector2D(1, 0);
   public float angle = 0;
   public boolean flipped = false;
   public float stateTimer = 0;
   public float speed = 0;
   public boolean grounded = false;
   public float friction = 0;
   public float drag = 0;

   public BodyState() {
      // Type 2 tags this state; gravity starts at (1, 0), not pointing down.
      type = 2;
   }
}
