package unnamed;

/**
 * A contact between an edge (fixture A) and a polygon (fixture B), kept in ObjectPool9.
 */
public class PooledItem extends ShapeContact {
	public PooledItem(PoolSource pool) {
		super(pool);
	}

	@Override
	public void evaluate(SnapshotState manifold, Transform2 xfA, Transform2 xfB) {
		// The casts throw ClassCastException unless fixture A holds an edge shape and fixture B a
		// polygon shape.
		pool.getCollision().collide(manifold, (EdgeCollisionShape) fixtureA.getShape(), xfA,
				(PolygonCollisionShape) fixtureB.getShape(), xfB);
	}
}
