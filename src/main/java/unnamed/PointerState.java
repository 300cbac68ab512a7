package unnamed;

public class PointerState extends BehaviorDef {
	public Vector2D localAnchorA;
	public Vector2D localAnchorB;
	public float referenceAngle;
	public float lowerAngle;
	public float upperAngle;
	public float maxMotorTorque;
	public float motorSpeed;
	public boolean enableLimit;
	public boolean enableMotor;

	public PointerState() {
		// type 1 marks this subclass; every anchor, angle and motor field starts at zero.
		type = 1;
		localAnchorA = new Vector2D(0.0F, 0.0F);
		localAnchorB = new Vector2D(0.0F, 0.0F);
		referenceAngle = 0.0f;
		lowerAngle = 0.0f;
		upperAngle = 0.0f;
		maxMotorTorque = 0.0f;
		motorSpeed = 0.0f;
		enableLimit = false;
		enableMotor = false;
	}
}
