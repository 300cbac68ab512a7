package unnamed;

/**
 * Particle life from the duration curve at the particle's age.
 */
public class DurationModifier extends Modifier {

	public DurationModifier(EffectSettings settings) {
		super(settings);
	}

	@Override
	public void init(EffectSettings settings) {
		this.param = settings.duration;
	}

	@Override
	public void draw(Particle particle) {
		float v = ((FloatParam) this.param).valueAt(particle.age);
		particle.lifeTotal = v;
	}
}
