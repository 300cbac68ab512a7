package unnamed;

public class ScaleByCurve extends Modifier
{
	public ScaleByCurve (Emitter emitter) {
		super(emitter);
	}

	@Override
	public void bind (Emitter emitter) {
		// Binds to the emitter's rotation curve.
		this.curve = emitter.rotationCurve;
	}

	@Override
	public void apply (Particle particle) {
		float base = particle.baseRotation;
		// Rotation is the curve value at the particle's age times its base rotation.
		particle.rotation = ((Curve) curve).valueAt(particle.age) * base;
	}
}
