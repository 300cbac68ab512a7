package unnamed;

public class TransformState {
	public final Vector2D position;
	public final ByteQuad id;

	public TransformState() {
		this.position = new Vector2D();
		this.id = new ByteQuad();
	}

	/**
	 * Copies field by field, so this keeps its own position and id objects.
	 */
	public void copyFrom(TransformState source) {
		Vector2D srcPos = source.position;
		this.position.x = srcPos.x;
		this.position.y = srcPos.y;
		ByteQuad srcId = source.id;
		this.id.indexA = srcId.indexA;
		this.id.indexB = srcId.indexB;
		this.id.typeA = srcId.typeA;
		this.id.typeB = srcId.typeB;
	}
}
