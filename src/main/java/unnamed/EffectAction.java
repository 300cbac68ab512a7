package unnamed;

public class EffectAction extends ShapeContact {

	public EffectAction(PoolSource source) {
		super(source);
	}

	@Override
	public void evaluate(SnapshotState state, Transform2 actor, Transform2 other) {

		// The held objects are cast; other types throw ClassCastException.
		pool.getCollision()
		.collide(state, (PolygonCollisionShape) fixtureA.getData(),
				actor,
				(PolygonCollisionShape) fixtureB.getData(),
				other);

	}
}
