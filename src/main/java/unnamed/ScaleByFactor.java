package unnamed;

public class ScaleByFactor extends Modifier {
	public ScaleByFactor(EffectSettings settings) {
		super(settings);
	}

	@Override
	public void init(EffectSettings settings) {
		this.param = settings.contrast;
	}

	@Override
	public void draw(Particle particle) {
		// alpha is the curve value at the particle's age, scaled by alphaFactor.
		particle.alpha = ((FloatParam) this.param).valueAt(particle.age) * particle.alphaFactor;
	}
}
