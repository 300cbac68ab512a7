package unnamed;

public class MatrixAction extends Action {

	public byte mode;
	public int valueIndex;
	public static Vector2D sharedMatrix = new Vector2D();

	public MatrixAction() {
		mode = 0;
		valueIndex = 0;
	}

	/**
	 * Copies the actor's matrix into a shared static scratch matrix before applying it, so the
	 * instance is not thread-confined.
	 */
	@Override
	public void execute(GameResources resources, ActionContext context, Continuation continuation) {
		GameObject actor = context.getObject();
		if (actor != null) {
			sharedMatrix.set(actor.getBody().getPosition());
			actor.getBody().setTransform(sharedMatrix, resources.getScaled(valueIndex));
		}
		continuation.proceed();
	}

	@Override
	public void read(DataReader reader) {
		mode = reader.readByte();
		valueIndex = reader.readInt();
	}

}
