package unnamed;

public class PointerState extends BehaviorDef {
	public Vector2D startPoint;
	public Vector2D endPoint;
	public float angle;
	public float speedX;
	public float speedY;
	public float lifeTime;
	public float rotation;
	public boolean visible;
	public boolean locked;

	public PointerState() {
		// type 1 marks this subclass; every motion field starts at zero.
		type = 1;
		startPoint = new Vector2D(0.0F, 0.0F);
		endPoint = new Vector2D(0.0F, 0.0F);
		angle = 0.0f;
		speedX = 0.0f;
		speedY = 0.0f;
		lifeTime = 0.0f;
		rotation = 0.0f;
		visible = false;
		locked = false;
	}
}
