package unnamed;

public class ScaleTrack extends Modifier {
    public ScaleTrack(EffectSettings track) {
		super(track);
	}

	@Override
	public void init(EffectSettings scale) {
		this.scene = scale.scale;
	}

	@Override
	public void draw(Particle p) {
		// startAlpha acts as a per-particle multiplier on the scale curve.
		float t = p.startAlpha;
		p.scaleStart = ((FloatParam) this.scene).valueAt(p.age) * t;
	}
}
