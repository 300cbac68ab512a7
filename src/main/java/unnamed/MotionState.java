package unnamed;

/**
 * 运动状态
 */
public class MotionState extends StateComponent {	
	public final StateBlock velocity;
	public final StateBlock acceleration;
	public float radiusX;
	public float radiusY;

	public MotionState() {
		super();
		// Kind 9 identifies motion components; radii start at zero.
		kind = 9;
		velocity = new StateBlock();
		acceleration = new StateBlock();
		radiusX = 0.0f;
		radiusY = 0.0f;
	}
}
