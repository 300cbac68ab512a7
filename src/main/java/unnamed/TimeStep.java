package unnamed;

/**
 * The time step the physics world solves: dt, its inverse, dt times the inverse of the previous
 * step (to scale warm-started impulses), and the solver iteration counts.
 */
public class TimeStep {
	public float dt;
	public float inv_dt;
	/**
	 * For example, a step of 1/60 after a previous step of 1/30 gives 0.5.
	 */
	public float dtRatio;
	public int velocityIterations;
	public int positionIterations;
	public boolean warmStarting;
}
