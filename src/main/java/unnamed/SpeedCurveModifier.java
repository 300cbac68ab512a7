package unnamed;

public class SpeedCurveModifier extends Modifier {
	public SpeedCurveModifier(EffectSettings settings) {
		super(settings);
	}

	@Override
	public void init(EffectSettings settings) {
		// The curve comes from the effect's fade curve.
		param = settings.fade;
	}

	/**
	 * 速度曲线
	 */
	@Override
	public void draw(Particle particle) {
		float base = particle.endScale;
		// Offsets the particle's endScale by the curve value at its age.
		particle.speedMultiplier = base
				+ ((FloatParam) param).valueAt(particle.age);
	}
}
