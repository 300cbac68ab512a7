package unnamed;

public class RenderLayer extends ShapeContact {
	private final BoundingBoxShape batch;

	public RenderLayer(PoolSource pool) {
		super(pool);
		this.batch = new BoundingBoxShape();
	}

	@Override
	public void draw(SnapshotState state, Transform2 transform1, Transform2 transform2) {
		((EdgeChain) this.nodeA.getShape()).getEdge(this.batch, this.childIndex);
		this.pool.getCollider().collide(state, this.batch, transform1,
			((PolygonShape) nodeB.getShape()), transform2);
	}

	@Override
	public void connect(RenderNode snapshotP, int flags1, RenderNode snapshotQ, int flags2) {
		super.connect(snapshotP, flags1, snapshotQ, flags2);
		// These asserts guard the casts in draw, which treat nodeA as EdgeChain and nodeB as
		// PolygonShape.
		assert this.nodeA.getType() == 3;
		assert this.nodeB.getType() == 1;
	}
}
