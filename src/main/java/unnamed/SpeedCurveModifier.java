package unnamed;

public class SpeedCurveModifier extends Modifier {
	public SpeedCurveModifier(EmitterDefinition src) {
		super(src);
	}

	@Override
	public void bindSource(EmitterDefinition src) {
		// The curve comes from the emitter's speed curve.
		source = src.speedCurve;
	}

	/**
	 * 速度曲线
	 */
	@Override
	public void applyScale(Particle inst) {
		float base = inst.endScale;
		// Offsets the particle's endScale by the curve value at its age.
		inst.speedMultiplier = base
				+ ((ValueCurve) source).evaluate(inst.age);
	}
}
