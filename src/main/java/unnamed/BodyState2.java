package unnamed;

public class BodyState2  {
	public final StateBlock positions = new StateBlock();
	public final StateBlock velocities = new StateBlock();
	public final StateBlock accelerations = new StateBlock();
	public float angle;
	public int mode;
	public int count;
	
	/**
	 * Blocks are copied through set, so this keeps its own StateBlock instances rather than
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
