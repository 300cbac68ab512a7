package unnamed;

public class PointerState extends PointerBase {
	public StateBlock startPoint;
	public StateBlock endPoint;
	public float angle;
	public float speedX;
	public float speedY;
	public float lifeTime;
	public float rotation;
	public boolean visible;
	public boolean locked;

	public PointerState() {
		// pointerType 1 marks this subclass; every motion field starts at zero.
		pointerType = 1;
		startPoint = new StateBlock(0.0F, 0.0F);
		endPoint = new StateBlock(0.0F, 0.0F);
		angle = 0.0f;
		speedX = 0.0f;
		speedY = 0.0f;
		lifeTime = 0.0f;
		rotation = 0.0f;
		visible = false;
		locked = false;
	}
}
