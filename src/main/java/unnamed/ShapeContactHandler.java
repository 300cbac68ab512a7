package unnamed;

public class ShapeContactHandler extends ShapeContact {

	public ShapeContactHandler(PoolSource poolSource){
		super(poolSource);
	}
	
	@Override
	public void evaluate(SnapshotState transform0, Transform2 staticXf,
			Transform2 transform) {
		
		// The casts depend on init's check that fixture A is type 1 and fixture B is type 0.
		pool.getCollision().collide(transform0, (PolygonCollisionShape) fixtureA.getData(), staticXf, (CircleCollisionShape) fixtureB.getData(), transform);
	}
	
	@Override
	public void init(RenderNode c0, int fi0, RenderNode c1, int fi1) {
		super.init(c0, fi0, c1, fi1);
		// Checked only when assertions are enabled.
		assert(fixtureA.getType() == 1);
		assert(fixtureB.getType() == 0);
	
	}
	
	

}
