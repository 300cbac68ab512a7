package unnamed;

public class ImageNode extends Action2 {
	public int sizeX;
	public int sizeY;
	public int offsetX;
	public int offsetY;
	public int originX;
	public int originY;
	public boolean flipped;
	public float speedX;
	public float speedY;
	public boolean looping;
	public float alpha;
	public float rotation;
	
	public ImageNode() {
		this.flipped = false;
		this.speedX = 0.0f;
		this.speedY = 0.0f;
		this.looping = false;
		this.alpha = 0.0f;
		this.rotation = 0.0f;
	}
	
	@Override
	public int getType() {
		return 2;
	}
	
	@Override
	public BehaviorDef build(final Assets context2, final PlayableSceneNode playableSceneNode) {
		final BodyState bodyState = new BodyState();
		super.apply(bodyState, playableSceneNode);
		// Size and offset are scaled per axis by first and second. The angle is second's rotation
		// minus first's, in radians.
		bodyState.position.set(this.sizeX * this.first.getScaleX(), this.sizeY * this.first.getScaleY());
		bodyState.velocity.set(this.offsetX * this.second.getScaleX(), this.offsetY * this.second.getScaleY());
		bodyState.gravity.set(this.originX, this.originY);
		// Only the direction of origin is kept. For example, (3, 4) becomes (0.6, 0.8).
		bodyState.gravity.normalize();
		bodyState.angle = MathHelper.toRadians(this.second.getRotation() - this.first.getRotation());
		bodyState.flipped = this.flipped;
		// Both speeds are multiplied by the node scale at build time.
		bodyState.stateTimer = this.speedX * playableSceneNode.getScaleX();
		bodyState.speed = this.speedY * playableSceneNode.getScaleX();
		bodyState.grounded = this.looping;
		bodyState.friction = this.alpha;
		bodyState.drag = this.rotation;
		return bodyState;
	}
	
	@Override
	public void readFrom(final DataReader s) {
		// The read order is fixed: parent fields, six shorts, a boolean, two floats, a boolean,
		// two floats.
		super.readFrom(s);
		this.sizeX = s.readShort();
		this.sizeY = s.readShort();
		this.offsetX = s.readShort();
		this.offsetY = s.readShort();
		this.originX = s.readShort();
		this.originY = s.readShort();
		this.flipped = s.readBoolean();
		this.speedX = s.readFloat();
		this.speedY = s.readFloat();
		this.looping = s.readBoolean();
		this.alpha = s.readFloat();
		this.rotation = s.readFloat();
	}
}
