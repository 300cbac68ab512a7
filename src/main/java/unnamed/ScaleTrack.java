package unnamed;

public class ScaleTrack extends Modifier {
    public ScaleTrack(EffectSettings settings) {
		super(settings);
	}

	@Override
	public void init(EffectSettings settings) {
		this.param = settings.scale;
	}

	@Override
	public void draw(Particle particle) {
		// scaleFactor acts as a per-particle multiplier on the scale curve.
		particle.scaleStart = ((FloatParam) this.param).valueAt(particle.age) * particle.scaleFactor;
	}
}
