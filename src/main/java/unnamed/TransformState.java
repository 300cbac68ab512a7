package unnamed;

public class TransformState {
	public final Vector2D position;
	public final ByteQuad pose;

	public TransformState() {
		this.position = new Vector2D();
		this.pose = new ByteQuad();
	}

	/**
	 * Copies field by field, so this keeps its own position and pose objects.
	 */
	public void copyFrom(TransformState source) {
		Vector2D srcPos = source.position;
		this.position.x = srcPos.x;
		this.position.y = srcPos.y;
		ByteQuad srcPose = source.pose;
		this.pose.byte0 = srcPose.byte0;
		this.pose.byte1 = srcPose.byte1;
		this.pose.byte2 = srcPose.byte2;
		this.pose.byte3 = srcPose.byte3;
	}
}
