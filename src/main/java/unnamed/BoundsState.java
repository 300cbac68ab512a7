package unnamed;

/**
 * Plain data holder; the vectors are final, so update them in place.
 */
public class BoundsState {
	public final StateBlock position = new StateBlock();
	public final StateBlock direction = new StateBlock();
	public float startTime;
	public float endTime;
	public float speed;
	public float friction;
	public float gravity;
}
