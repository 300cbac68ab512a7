/*
 * Reads a link between two objects from a data stream and attaches it to a behavior definition.
 * create picks a subclass from a leading type byte and then calls readFrom for the shared fields.
 * apply resolves the two stored indices against the source's bone nodes and hands their bodies to
 * the controller. Subclasses supply build and their type number.
 */
package unnamed;

public abstract class Action2 {
	public int phase = 0;
	public int indexA;
	public int indexB;
	
	public boolean collideConnected = false;

	public GameObject first;
	public GameObject second;

	public abstract int getType();
	
	public static Action2 create(DataReader reader, SceneTemplate poseMapping) {
		Action2 action = null;
		// Type bytes 1 to 9 each pick a subclass; any other value leaves action null, and the
		// readFrom call below then throws NullPointerException.
		switch (reader.readByte()) {
			case 1:
				action = new LinkAction();
				break;
			case 2:
				action = new ImageNode();
				break;
			case 3:
				action = new FollowAction();
				break;
			case 4:
				action = new ProjectionNode();
				break;
			case 5:
				action = new MirrorAction();
				break;
			case 6:
				action = new NearbyAllyEffect();
				break;
			case 7:
				action = new AlignAction();
				break;
			case 8:
				action = new TrackAction();
				break;
			case 9:
				action = new BoxDrawable();
				break;
			default:
				break;
		}
		action.readFrom(reader);
		return action;
	}
	
	/**
	 * create calls this right after the type byte, so the stream order is type byte, boolean,
	 * index A as a short, index B as a short.
	 */
	public void readFrom(DataReader r) {
		this.collideConnected = r.readBoolean();
		this.indexA = r.readShort();
		this.indexB = r.readShort();
	}

	public abstract BehaviorDef build(Assets assets, PlayableSceneNode owner);
	
	/**
	 * first's body has its mass reset and its transform updated before use; second's is taken as it
	 * stands.
	 */
	public void apply(BehaviorDef controller, PlayableSceneNode source) {
		controller.enabled = this.collideConnected;
		// Both indices must lie inside source.boneNodes, or this throws
		// ArrayIndexOutOfBoundsException.
		this.first = source.boneNodes[this.indexA];
		this.second = source.boneNodes[this.indexB];
		controller.shapeA = this.first.getBody();
		controller.shapeA.resetMassData();
		controller.shapeA.synchronizeTransform();
		controller.shapeB = this.second.getBody();
	}
}
