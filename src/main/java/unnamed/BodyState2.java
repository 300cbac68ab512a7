package unnamed;

public class BodyState2  {
	public final Vector2D positions = new Vector2D();
	public final Vector2D velocities = new Vector2D();
	public final Vector2D accelerations = new Vector2D();
	public float angle;
	public int mode;
	public int count;
	
	/**
	 * Blocks are copied through set, so this keeps its own Vector2D instances rather than
	 * sharing the other's.
	 */
	public void copyFrom (BodyState2 other) {
		positions.set(other.positions);
		velocities.set(other.velocities);
		accelerations.set(other.accelerations);
		angle = other.angle;
		mode = other.mode;
		count = other.count;
	}
}
