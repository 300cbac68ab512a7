package unnamed;

public class DirectionTrack extends Modifier {

	public DirectionTrack(EffectSettings track) {
		super(track);
	}

	@Override
	public void init(EffectSettings color) {
		this.scene = color.alpha;
	}

	@Override
	public void draw(Particle p) {
		// Sets colorA from the colour curve at the particle's age.
		p.colorA = ((FloatParam) this.scene).valueAt(p.age);
	}
}
