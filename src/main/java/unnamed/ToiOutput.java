package unnamed;

/**
 * Result of a time-of-impact search (ContactTimeSolver.solve): state 1 the search gave up, 2 the
 * shapes already overlap, 3 they touch at t, 4 they are still apart at the end of the sweep; t is
 * the fraction of the sweep.
 */
public class ToiOutput {
	public int state;
	/**
	 * This is a fraction of the sweep, so 0.5 means halfway through it.
	 */
	public float t;
}
