/*
 * Finds the first time in [0, tMax] at which two moving proxies come within a target separation.
 * Each outer step interpolates both sweeps to t1 and measures distance through the pool's distance
 * solver with a shared cache. It then sets up the separation function at t1 and pushes t2 back
 * from tMax until the separation there reaches the target band. The scratch fields are reused by
 * every call, so one instance cannot run two solves at once, and the static counters gather totals
 * over all calls.
 */
package unnamed;

public class ContactTimeSolver {
	public static int solveCalls = 0;
	public static int iterationCount = 0;
	public static int maxIterations = 0;
	public static int innerIterations = 0;
	public static int maxRootIterations = 0;
	private final TrackingState cache = new TrackingState();
	private final RenderState distanceInput = new RenderState();
	private final Transform2 xfA = new Transform2();
	private final Transform2 xfB = new Transform2();
	private final DistanceOutput distanceOutput = new DistanceOutput();
	private final IkSolver separationFunction = new IkSolver();
	private final int indexes[] = new int[2];
	private final BonePose sweepA = new BonePose();
	private final BonePose sweepB = new BonePose();
	private final PoolSource owner;

	public ContactTimeSolver(PoolSource pool) {
		this.owner = pool;
	}

	public final void solve(ToiOutput output, BlendPose input) {

		ContactTimeSolver.solveCalls++;

		// state ends as 2 with t 0 on overlap, 3 when within target plus or minus tolerance, 4
		// when still apart at tMax, or 1 when the separation at t1 is already below the band or
		// after 1000 outer steps.
		output.state = 0;
		output.t = input.tMax;

		SupportVertices proxyA = input.proxyA;
		SupportVertices proxyB = input.proxyB;

		this.sweepA.set(input.sweepA);
		this.sweepB.set(input.sweepB);

		this.sweepA.normalize();
		this.sweepB.normalize();

		float tMax = input.tMax;

		// The target is the combined radius minus 0.015, but never below 0.005; radii 0.02 and
		// 0.01 give max(0.005, 0.015) = 0.015.
		float totalRadius = proxyA.radius + proxyB.radius;
		float target = MathHelper.max(0.005F, totalRadius
				- 0.015F);
		// tolerance is 0.00125, a quarter of the smallest possible target, so the assert holds for
		// any radii.
		float tolerance = 0.25F * 0.005F;
		assert target > tolerance;
		float t1 = 0.0F;
		int iter = 0;
		// An emptied cache makes the first distance query start afresh; later steps reuse what it
		// holds.
		this.cache.count = 0;
		this.distanceInput.proxyA = input.proxyA;
		this.distanceInput.proxyB = input.proxyB;
		this.distanceInput.useRadii = false;

		while (true) {

			this.sweepA.interpolate(this.xfA, t1);
			this.sweepB.interpolate(this.xfB, t1);
			this.distanceInput.transformA = this.xfA;
			this.distanceInput.transformB = this.xfB;
			this.owner.getDistanceSolver().computeDistance(this.distanceOutput,
					this.cache, this.distanceInput);
			float distance = this.distanceOutput.distance;
			if (distance <= 0.0F) {

				output.state = 2;
				output.t = 0.0F;
				break;
			}

			if (distance < target + tolerance) {

				output.state = 3;
				output.t = t1;
				break;
			}

			this.separationFunction.setup(this.cache, proxyA, this.sweepA,
					proxyB, this.sweepB, t1);
			int pushBackIter = 0;
			float t2 = tMax;

			int done = 0;
			while (true) {

				float s2 = this.separationFunction.solveIndices(this.indexes,
						t2);
				// Even at t2 the separation stays above the band, so no contact happens before
				// tMax.
				if (s2 > target + tolerance) {

					output.state = 4;
					output.t = tMax;
					done = 1;
					break;
				}

				// t2 lies inside the band: advance t1 to it and let the outer loop measure
				// distance again.
				if (s2 > target - tolerance) {

					t1 = t2;
					break;
				}

				float s1 = this.separationFunction.solveStep(this.indexes[0],
						this.indexes[1], t1);
				if (s1 < target - tolerance) {

					output.state = 1;
					output.t = t1;
					done = 1;
					break;
				}

				if (s1 <= target + tolerance) {

					output.state = 3;
					output.t = t1;
					done = 1;
					break;
				}

				// Root-find on [a1, a2], where s1 is above the target and s2 below; even counts
				// bisect, odd counts take a secant step, and at most 50 steps run.
				int rootIterCount1 = 0;
				float a1 = t1;
				float a2 = t2;
				while (true) {
					float t;
					// alternate between secant and bisection steps
					if ((rootIterCount1 & 1) == 1) {

						// Example: a1 0, a2 1, s1 0.02, s2 0 and target 0.01 give t =
						// (-0.01)(1)/(-0.02) = 0.5.
						t = a1 + (target - s1) * (a2 - a1) / (s2 - s1);
					} else {

						t = 0.5F * (a1 + a2);
					}

					float s = this.separationFunction.solveStep(
							this.indexes[0], this.indexes[1], t);

					if (MathHelper.abs(s - target) < tolerance) {

						t2 = t;

						break;
					}

					// Keeps the root bracketed: a value above target raises the low end, any other
					// lowers the high end.
					if (s > target) {

						a1 = t;
						s1 = s;
					} else {

						a2 = t;
						s2 = s;
					}
					rootIterCount1++;
					ContactTimeSolver.innerIterations++;
					if (rootIterCount1 == 50) {

						break;
					}
				}
				maxRootIterations = MathHelper.max(maxRootIterations,
						rootIterCount1);
				// After 8 push-backs t1 stays as it was and the outer loop measures distance at it
				// again.
				pushBackIter++;
				if (pushBackIter == 8.) {

					break;
				}
			}
			iter++;
			ContactTimeSolver.iterationCount++;
			if (done != 0) {

				break;
			}
			if (iter == 1000.) {

				output.state = 1;
				output.t = t1;
				break;
			}
		}
		maxIterations = MathHelper.max(maxIterations, iter);
	}
}
