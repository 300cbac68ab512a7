package unnamed;

public class EffectAction extends BaseAction {

	public EffectAction(PoolSource source) {
		super(source);
	}

	@Override
	public void apply(SnapshotState state, Transform actor, Transform other) {

		// The held objects are cast; other types throw ClassCastException.
		context.getProcessor()
		.process(state, (PolygonShape) shapeHolder.get(),
				actor,
				(ShapeData) dataHolder.get(),
				other);

	}
}
