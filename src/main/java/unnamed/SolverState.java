package unnamed;

/**
 * What the constraints (contacts and joints, Behavior2) work on during a step: the step, and the
 * position (centre of mass and angle) and velocity of each body, indexed by the body's
 * islandIndex.
 */
public class SolverState {
	public final TimeStep step = new TimeStep();
	public Bounds[] positions = new Bounds[0];
	public Velocity[] velocities = new Velocity[0];

	/** Makes room for count bodies, keeping the elements already made. */
	public void ensureCapacity(int count) {
		// Never shrinks, so the arrays may be longer than the bodies in use.
		if (positions.length >= count) {
			return;
		}
		Bounds[] newPositions = new Bounds[count];
		Velocity[] newVelocities = new Velocity[count];
		System.arraycopy(positions, 0, newPositions, 0, positions.length);
		System.arraycopy(velocities, 0, newVelocities, 0, velocities.length);
		// Only the new slots get objects; the existing elements keep their identity, so references
		// already held to them stay valid.
		for (int i = positions.length; i < count; i++) {
			newPositions[i] = new Bounds();
			newVelocities[i] = new Velocity();
		}
		positions = newPositions;
		velocities = newVelocities;
	}
}
