package unnamed;

public class ScaleByCurve extends Modifier
{
	public ScaleByCurve (EffectSettings emitter) {
		super(emitter);
	}

	@Override
	public void init (EffectSettings emitter) {
		// Binds to the emitter's rotation curve.
		this.scene = emitter.spin;
	}

	@Override
	public void draw (Particle particle) {
		float base = particle.spin;
		// Rotation is the curve value at the particle's age times its base rotation.
		particle.rotation = ((FloatParam) scene).valueAt(particle.age) * base;
	}
}
