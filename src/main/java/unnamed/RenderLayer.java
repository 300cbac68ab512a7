package unnamed;

public class RenderLayer extends ShapeContact {
	private final EdgeCollisionShape batch;

	public RenderLayer(PoolSource pool) {
		super(pool);
		this.batch = new EdgeCollisionShape();
	}

	@Override
	public void evaluate(SnapshotState manifold, Transform2 xfA, Transform2 xfB) {
		((ChainCollisionShape) this.fixtureA.getShape()).getEdge(this.batch, this.indexA);
		this.pool.getCollision().collide(manifold, this.batch, xfA,
			((PolygonCollisionShape) fixtureB.getShape()), xfB);
	}

	@Override
	public void init(RenderNode a, int ia, RenderNode b, int ib) {
		super.init(a, ia, b, ib);
		// These asserts guard the casts in evaluate, which treat fixtureA as ChainCollisionShape and fixtureB as
		// PolygonCollisionShape.
		assert this.fixtureA.getType() == 3;
		assert this.fixtureB.getType() == 1;
	}
}
