package unnamed;

/**
 * A fixture definition: what a fixture (RenderNode) is made from when it is added to a body.
 * node is the shape, depth the density, originX the friction, originY the restitution, dirty
 * marks a sensor (it reports contacts but does not push), and bounds is the collision filter.
 */
public class FixtureDef {
	public CollisionShape node = null;
	public Object userData = null;
	/**
	 * Friction defaults to 0.2; restitution and density to 0.
	 */
	public float originX = 0.2F;
	public float originY = 0.0F;
	public float depth = 0.0F;
	public boolean dirty = false;
	public final NodeBounds bounds = new NodeBounds();

	/** Copies the fixture's fields (the shape shared, the filter copied) into o. */
	public void copyTo(FixtureDef o) {
		// The shape is shared, so changing it changes both definitions; the filter values go one
		// by one because bounds is final.
		o.node = node;
		o.userData = userData;
		o.originX = originX;
		o.originY = originY;
		o.depth = depth;
		o.dirty = dirty;
		o.bounds.categoryBits = bounds.categoryBits;
		o.bounds.groupIndex = bounds.groupIndex;
		o.bounds.maskBits = bounds.maskBits;
	}

	/**
	 * Stream order: density, filter (category, group, mask as shorts), friction, sensor,
	 * restitution, then the shape as its type byte (0 circle, 1 polygon, 2 edge, 3 chain) and the
	 * shape's own fields.
	 */
	public void read(DataReader r) {
		depth = r.readFloat();
		// Category and mask bits are read unsigned and the group signed: a stored 0xFFFF gives
		// 65535 as bits but -1 as group.
		bounds.categoryBits = r.readShort() & 0xFFFF;
		bounds.groupIndex = r.readShort();
		bounds.maskBits = r.readShort() & 0xFFFF;
		originX = r.readFloat();
		dirty = r.readBoolean();
		originY = r.readFloat();
		switch (r.readByte()) {
		case 0:
			node = new CircleCollisionShape();
			break;
		case 1:
			node = new PolygonCollisionShape();
			break;
		case 2:
			node = new EdgeCollisionShape();
			break;
		case 3:
			node = new ChainCollisionShape();
			break;
		default:
			// An unknown type byte throws before any shape field is read.
			throw new IllegalStateException("FixtureDef: unknown shape type");
		}
		node.read(r);
	}
}
