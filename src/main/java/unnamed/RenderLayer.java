package unnamed;

public class RenderLayer extends ShapeContact {
	private final EdgeCollisionShape batch;

	public RenderLayer(PoolSource pool) {
		super(pool);
		this.batch = new EdgeCollisionShape();
	}

	@Override
	public void evaluate(SnapshotState state, Transform2 transform1, Transform2 transform2) {
		((ChainCollisionShape) this.fixtureA.getData()).getEdge(this.batch, this.indexA);
		this.pool.getCollision().collide(state, this.batch, transform1,
			((PolygonCollisionShape) fixtureB.getData()), transform2);
	}

	@Override
	public void init(RenderNode snapshotP, int flags1, RenderNode snapshotQ, int flags2) {
		super.init(snapshotP, flags1, snapshotQ, flags2);
		// These asserts guard the casts in evaluate, which treat fixtureA as ChainCollisionShape and fixtureB as
		// PolygonCollisionShape.
		assert this.fixtureA.getType() == 3;
		assert this.fixtureB.getType() == 1;
	}
}
