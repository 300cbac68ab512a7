package unnamed;

public class DirectionTrack extends Modifier {

	public DirectionTrack(ParticleConfig track) {
		super(track);
	}

	@Override
	public void configure(ParticleConfig color) {
		this.curve = color.colorCurve;
	}

	@Override
	public void apply(Particle p) {
		// Sets colorA from the colour curve at the particle's age.
		p.colorA = ((Curve) this.curve).valueAt(p.age);
	}
}
