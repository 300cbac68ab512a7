package unnamed;

/**
 * Input of the time-of-impact search: two proxies, their sweeps and the time limit tMax; the
 * fields are final, so they are reused in place.
 */
public class BlendPose {

	public float tMax;

	public final SupportVertices proxyA = new SupportVertices();

	public final SupportVertices proxyB = new SupportVertices();

	public final BonePose sweepA = new BonePose();

	public final BonePose sweepB = new BonePose();
}
