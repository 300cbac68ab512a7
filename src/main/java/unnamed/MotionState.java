package unnamed;

/**
 * 运动状态
 */
public class MotionState extends BehaviorDef {	
	public final Vector2D velocity;
	public final Vector2D acceleration;
	public float radiusX;
	public float radiusY;

	public MotionState() {
		super();
		// Type 9 identifies motion components; radii start at zero.
		type = 9;
		velocity = new Vector2D();
		acceleration = new Vector2D();
		radiusX = 0.0f;
		radiusY = 0.0f;
	}
}
