package unnamed;

/**
 * A contact between two circles (fixture A and B both circle shapes), kept in ObjectPool5.
 */
public class PooledObject extends ShapeContact {
	public PooledObject(PoolSource pool) {
		super(pool);
	}

	@Override
	public void evaluate(SnapshotState manifold, Transform2 xfA, Transform2 xfB) {
		// Both casts throw ClassCastException unless both fixtures hold circle shapes.
		pool.getCollision().collide(manifold, (CircleCollisionShape) fixtureA.getShape(), xfA,
				(CircleCollisionShape) fixtureB.getShape(), xfB);
	}
}
