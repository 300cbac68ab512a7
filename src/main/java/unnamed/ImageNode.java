/*
 * Reads from a stream a constraint between the nodes first and second: two anchor points, an axis,
 * and an optional limit range and motor. build turns these into a BodyState scaled by the nodes.
 */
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
		// Limit and motor are off and all their values are 0 until readFrom replaces them.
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
	public BehaviorDef build(final Assets assets, final PlayableSceneNode playableSceneNode) {
		final BodyState bodyState = new BodyState();
		// super.apply runs before first and second are dereferenced below.
		super.apply(bodyState, playableSceneNode);
		// The anchors are scaled per axis by first and second. The angle is second's rotation
		// minus first's, in radians.
		bodyState.anchorA.set(this.anchorAX * this.first.getScaleX(), this.anchorAY * this.first.getScaleY());
		bodyState.anchorB.set(this.anchorBX * this.second.getScaleX(), this.anchorBY * this.second.getScaleY());
		bodyState.axis.set(this.axisX, this.axisY);
		// Only the direction of the axis is kept. For example, (3, 4) becomes (0.6, 0.8).
		bodyState.axis.normalize();
		// The rotations go through toRadians. For example, 90 for second and 30 for first give 60
		// degrees, about 1.047.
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
	public void readFrom(final DataReader reader) {
		// The stream order is the superclass data, six shorts, then a boolean, two floats, a
		// boolean and two floats.
		super.readFrom(reader);
		this.anchorAX = reader.readShort();
		this.anchorAY = reader.readShort();
		this.anchorBX = reader.readShort();
		this.anchorBY = reader.readShort();
		this.axisX = reader.readShort();
		this.axisY = reader.readShort();
		this.limitEnabled = reader.readBoolean();
		this.lowerLimit = reader.readFloat();
		this.upperLimit = reader.readFloat();
		this.motorEnabled = reader.readBoolean();
		this.maxMotorImpulse = reader.readFloat();
		this.targetSpeed = reader.readFloat();
	}
}
