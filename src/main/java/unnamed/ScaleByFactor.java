package unnamed;

public class ScaleByFactor extends Modifier {
	public ScaleByFactor(EffectSettings owner) {
		super(owner);
	}

	@Override
	public void init(EffectSettings settings) {
		this.scene = settings.contrast;
	}

	@Override
	public void draw(Particle particle) {
		// alpha is the curve value at the particle's age, scaled by endAlpha.
		float range = particle.endAlpha;
		particle.alpha = ((FloatParam) this.scene).valueAt(particle.age) * range;
	}
}
