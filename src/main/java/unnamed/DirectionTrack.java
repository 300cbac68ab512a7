package unnamed;

public class DirectionTrack extends Modifier {

	public DirectionTrack(EffectSettings settings) {
		super(settings);
	}

	@Override
	public void init(EffectSettings settings) {
		this.param = settings.alpha;
	}

	@Override
	public void draw(Particle particle) {
		// Sets colorA from the alpha curve at the particle's age.
		particle.colorA = ((FloatParam) this.param).valueAt(particle.age);
	}
}
