package unnamed;

/**
 * Start and end bones and poses with a blend weight; the fields are final, so they are reused in
 * place.
 */
public class BlendPose {

	public float blendWeight;

	public final SupportVertices startBone = new SupportVertices();

	public final SupportVertices endBone = new SupportVertices();

	public final BonePose startTransform = new BonePose();

	public final BonePose endTransform = new BonePose();
}
