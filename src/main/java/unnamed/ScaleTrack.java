package unnamed;

public class ScaleTrack extends Modifier {
    public ScaleTrack(ParticleConfig track) {
		super(track);
	}

	@Override
	public void configure(ParticleConfig scale) {
		this.curve = scale.scaleCurve;
	}

	@Override
	public void apply(Particle p) {
		// startAlpha acts as a per-particle multiplier on the scale curve.
		float t = p.startAlpha;
		p.scaleStart = ((Curve) this.curve).valueAt(p.age) * t;
	}
}
