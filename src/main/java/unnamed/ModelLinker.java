package unnamed;

public class ModelLinker extends Modifier {

	@Override
	public void init(EffectSettings settings) {
		param = settings.color;
	}

	public ModelLinker(EffectSettings settings) {
		super(settings);
	}

	@Override
	public void draw(Particle particle) {
		// Colour is sampled from the curve at the particle's age; the source must be a ColorParam.
		particle.color = ((ColorParam) param).sample(particle.age);
	}

}
