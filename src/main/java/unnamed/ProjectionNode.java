/*
 * Builds an edge joint definition between the two objects first and second, from anchors read as
 * shorts. Local anchors are scaled by each object's scale, and world anchors are mapped through
 * each object's transform. The two lengths are the distances from each world anchor to its
 * object's position.
 */
package unnamed;

public class ProjectionNode extends Action2 {
	public int localAX;
	public int localAY;
	public int localBX;
	public int localBY;
	public int pointAX;
	public int pointAY;
	public int pointBX;
	public int pointBY;
	public int extraA;
	public int extraB;
	public float scale = 1.0F;

	public ProjectionNode() {
	}

	@Override
	public int getType() {
		return 4;
	}

	@Override
	public BehaviorDef build(Assets assets, PlayableSceneNode context) {
		EdgeDef mesh = new EdgeDef();
		super.apply(mesh, context);
		// For example, localAX 10 on a first object with scaleX 0.5 gives 5.
		mesh.localPointA.set(this.localAX * this.first.getScaleX(), this.localAY * this.first.getScaleY());
		mesh.localPointB.set(this.localBX * this.second.getScaleX(), this.localBY * this.second.getScaleY());
		Sprite2 transform = RenderSession.getShared();
		// The shared transform is overwritten for second, so point A must be mapped before that
		// happens.
		this.first.writeTransform(transform);
		Vector2D pointA = Sprite2.transformPoint(transform, new Vector2D(this.pointAX, this.pointAY));
		this.second.writeTransform(transform);
		Vector2D pointB = Sprite2.transformPoint(transform, new Vector2D(this.pointBX, this.pointBY));
		mesh.worldPointA.set(pointA.x, pointA.y);
		mesh.worldPointB.set(pointB.x, pointB.y);
		mesh.scale = this.scale;
		mesh.lengthA = mesh.worldPointA.distanceTo(this.first.getX(), this.first.getY());
		mesh.lengthB = mesh.worldPointB.distanceTo(this.second.getX(), this.second.getY());
		return mesh;
	}

	@Override
	public void readFrom(DataReader reader) {
		// The base fields come first, then ten shorts in field order, then the float scale.
		super.readFrom(reader);
		this.localAX = reader.readShort();
		this.localAY = reader.readShort();
		this.localBX = reader.readShort();
		this.localBY = reader.readShort();
		this.pointAX = reader.readShort();
		this.pointAY = reader.readShort();
		this.pointBX = reader.readShort();
		this.pointBY = reader.readShort();
		this.extraA = reader.readShort();
		this.extraB = reader.readShort();
		this.scale = reader.readFloat();
	}
}
