package unnamed;

public class MatrixAction extends Action {

	public byte mode;
	public int angleSlot;
	public static Vector2D sharedPosition = new Vector2D();

	public MatrixAction() {
		mode = 0;
		angleSlot = 0;
	}

	/**
	 * Copies the actor's position into a shared static scratch vector before applying it, so the
	 * instance is not thread-confined.
	 */
	@Override
	public void execute(GameResources resources, ActionContext context, Continuation continuation) {
		GameObject actor = context.getObject();
		if (actor != null) {
			sharedPosition.set(actor.getBody().getPosition());
			actor.getBody().setTransform(sharedPosition, resources.getScaled(angleSlot));
		}
		continuation.proceed();
	}

	@Override
	public void read(DataReader reader) {
		mode = reader.readByte();
		angleSlot = reader.readInt();
	}

}
