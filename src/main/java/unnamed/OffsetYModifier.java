package unnamed;

/**
 * Particle driftY from the offsetY curve at the particle's age, as the X and Z offsets set driftX and driftZ.
 */
public class OffsetYModifier extends Modifier {

	public OffsetYModifier(EffectSettings settings) {
		super(settings);
	}

	@Override
	public void init(EffectSettings settings) {
		// draw reads param as a FloatParam, so offsetY has to be one.
		this.param = settings.offsetY;
	}

	@Override
	public void draw(Particle particle) {
		float v = ((FloatParam) this.param).valueAt(particle.age);
		// driftY is replaced on each draw, not added to.
		particle.driftY = v;
	}
}
