/*
 * Base for emitter shapes read from a data stream: a type byte picks the subclass, then readFields
 * fills scale and a three-float position, in that order.
 */
package unnamed;

/**
 * Provides common behavior for emitter shapes.
 */
public abstract class Shape 
{
	public static Shape readShape(DataReader r)
	{
		Shape shape = null;
		
		switch (r.readByte())
		{
			case 0	: shape = new CircleShape();	break;
			case 1	: shape = new RectShape();		break;
			case 2	: shape = new GridEmitter();			break;
			case 3	: shape = new PolyShape();		break;
			case 4	: shape = new TextShape();		break;
		}
		// A type byte outside 0 to 4 leaves shape null, so this call throws a
		// NullPointerException.
		shape.readFields(r);
		return shape;
	}
	
	public abstract void draw(Particle particle, CameraView view);

	public void readFields(DataReader r)
	{
		scale				= r.readFloat();
		
		position.x			= r.readFloat();
		position.y			= r.readFloat();
		position.z			= r.readFloat();
	}
	
	public abstract void update(EmitContext timer);
	
	// Instance data
	public Vector3 position = new Vector3();
	
	protected RandomPool random = new RandomPool();
		
	public float scale = 1f;
}
