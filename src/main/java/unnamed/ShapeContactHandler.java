package unnamed;

public class ShapeContactHandler extends ShapeContact {

	public ShapeContactHandler(PoolSource poolSource){
		super(poolSource);
	}
	
	@Override
	public void evaluate(SnapshotState manifold, Transform2 xfA,
			Transform2 xfB) {
		
		// The casts depend on init's check that fixture A is type 1 and fixture B is type 0.
		pool.getCollision().collide(manifold, (PolygonCollisionShape) fixtureA.getShape(), xfA, (CircleCollisionShape) fixtureB.getShape(), xfB);
	}
	
	@Override
	public void init(RenderNode a, int ia, RenderNode b, int ib) {
		super.init(a, ia, b, ib);
		// Checked only when assertions are enabled.
		assert(fixtureA.getType() == 1);
		assert(fixtureB.getType() == 0);
	
	}
	
	

}
