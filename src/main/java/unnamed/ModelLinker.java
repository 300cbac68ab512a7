package unnamed;

public class ModelLinker extends Modifier {

	@Override
	public void bindSource(EmitterConfig config) {
		source = config.curve;
	}

	public ModelLinker(EmitterConfig config) {
		super(config);
	}

	@Override
	public void apply(Particle renderable) {
		// Colour is sampled from the curve at the particle's age; the source must be a ColorCurve.
		renderable.color = ((ColorCurve) source).sample(renderable.age);
	}

}
