package unnamed;

public class ImageNode extends Action2 {
	public int anchorAX;
	public int anchorAY;
	public int anchorBX;
	public int anchorBY;
	public int axisX;
	public int axisY;
	public boolean limitEnabled;
	public float lowerLimit;
	public float upperLimit;
	public boolean motorEnabled;
	public float maxMotorImpulse;
	public float targetSpeed;
	
	public ImageNode() {
		this.limitEnabled = false;
		this.lowerLimit = 0.0f;
		this.upperLimit = 0.0f;
		this.motorEnabled = false;
		this.maxMotorImpulse = 0.0f;
		this.targetSpeed = 0.0f;
	}
	
	@Override
	public int getType() {
		return 2;
	}
	
	@Override
	public BehaviorDef build(final Assets context2, final PlayableSceneNode playableSceneNode) {
		final BodyState bodyState = new BodyState();
		super.apply(bodyState, playableSceneNode);
		// The anchors are scaled per axis by first and second. The angle is second's rotation
		// minus first's, in radians.
		bodyState.anchorA.set(this.anchorAX * this.first.getScaleX(), this.anchorAY * this.first.getScaleY());
		bodyState.anchorB.set(this.anchorBX * this.second.getScaleX(), this.anchorBY * this.second.getScaleY());
		bodyState.axis.set(this.axisX, this.axisY);
		// Only the direction of the axis is kept. For example, (3, 4) becomes (0.6, 0.8).
		bodyState.axis.normalize();
		bodyState.restOffset = MathHelper.toRadians(this.second.getRotation() - this.first.getRotation());
		bodyState.limitEnabled = this.limitEnabled;
		// Both limits are multiplied by the node scale at build time.
		bodyState.lowerLimit = this.lowerLimit * playableSceneNode.getScaleX();
		bodyState.upperLimit = this.upperLimit * playableSceneNode.getScaleX();
		bodyState.motorEnabled = this.motorEnabled;
		bodyState.maxMotorImpulse = this.maxMotorImpulse;
		bodyState.targetSpeed = this.targetSpeed;
		return bodyState;
	}
	
	@Override
	public void readFrom(final DataReader s) {
		// The read order is fixed: parent fields, six shorts, a boolean, two floats, a boolean,
		// two floats.
		super.readFrom(s);
		this.anchorAX = s.readShort();
		this.anchorAY = s.readShort();
		this.anchorBX = s.readShort();
		this.anchorBY = s.readShort();
		this.axisX = s.readShort();
		this.axisY = s.readShort();
		this.limitEnabled = s.readBoolean();
		this.lowerLimit = s.readFloat();
		this.upperLimit = s.readFloat();
		this.motorEnabled = s.readBoolean();
		this.maxMotorImpulse = s.readFloat();
		this.targetSpeed = s.readFloat();
	}
}
