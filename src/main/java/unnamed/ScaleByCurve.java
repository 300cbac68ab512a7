package unnamed;

public class ScaleByCurve extends Modifier
{
	public ScaleByCurve (EffectSettings settings) {
		super(settings);
	}

	@Override
	public void init (EffectSettings settings) {
		// Binds to the spin curve.
		this.param = settings.spin;
	}

	@Override
	public void draw (Particle particle) {
		// Rotation is the curve value at the particle's age times its rotation factor.
		particle.rotation = ((FloatParam) param).valueAt(particle.age) * particle.rotationFactor;
	}
}
