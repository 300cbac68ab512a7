/*
 * Evaluates contact between two polygon fixtures by casting both shapes and handing them, with
 * their transforms, to the pool's collision routine.
 */
package unnamed;

public class EffectAction extends ShapeContact {

	public EffectAction(PoolSource source) {
		super(source);
	}

	@Override
	public void evaluate(SnapshotState manifold, Transform2 xfA, Transform2 xfB) {

		pool.getCollision()
		.collide(manifold, (PolygonCollisionShape) fixtureA.getShape(),
				xfA,
				(PolygonCollisionShape) fixtureB.getShape(),
				xfB);

	}
}
