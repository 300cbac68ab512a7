package unnamed;

public class TextureBinding extends Modifier {

	@Override
	public void init(EffectSettings settings) {
		param = settings.blur;
	}

	// samples the track at the particle's age
	@Override
	public void draw(Particle particle) {
		particle.gravity = ((FloatParam) param).valueAt(particle.age);
	}

	public TextureBinding(EffectSettings settings) {
		super(settings);
	}
}
