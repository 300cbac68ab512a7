package unnamed;

public class SpeedCurveModifier extends Modifier {
	public SpeedCurveModifier(EffectSettings src) {
		super(src);
	}

	@Override
	public void init(EffectSettings src) {
		// The curve comes from the emitter's speed curve.
		scene = src.fade;
	}

	/**
	 * 速度曲线
	 */
	@Override
	public void draw(Particle inst) {
		float base = inst.endScale;
		// Offsets the particle's endScale by the curve value at its age.
		inst.speedMultiplier = base
				+ ((FloatParam) scene).valueAt(inst.age);
	}
}
