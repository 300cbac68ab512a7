package unnamed;

/**
 * Particle radius from the gamma curve at the particle's age.
 */
public class GammaModifier extends Modifier {

	public GammaModifier(EffectSettings settings) {
		super(settings);
	}

	@Override
	public void init(EffectSettings settings) {
		this.param = settings.gamma;
	}

	@Override
	public void draw(Particle particle) {
		// The curve is read at the current age on every draw, so the radius is set outright rather
		// than accumulated.
		float v = ((FloatParam) this.param).valueAt(particle.age);
		particle.radius = v;
	}
}
