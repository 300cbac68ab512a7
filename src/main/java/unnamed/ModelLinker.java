package unnamed;

public class ModelLinker extends Modifier {

	@Override
	public void init(EffectSettings config) {
		scene = config.color;
	}

	public ModelLinker(EffectSettings config) {
		super(config);
	}

	@Override
	public void draw(Particle renderable) {
		// Colour is sampled from the curve at the particle's age; the source must be a ColorCurve.
		renderable.color = ((ColorParam) scene).sample(renderable.age);
	}

}
