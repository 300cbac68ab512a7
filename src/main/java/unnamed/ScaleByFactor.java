package unnamed;

public class ScaleByFactor extends ParticleAffector {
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
		particle.alpha = ((ValueCurve) this.scene).getValue(particle.age) * range;
	}
}
