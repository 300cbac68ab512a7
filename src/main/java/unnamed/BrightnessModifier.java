package unnamed;

/**
 * Particle grey level (colorR, colorG, colorB) from the brightness curve at the particle's age.
 */
public class BrightnessModifier extends Modifier {

	public BrightnessModifier(EffectSettings settings) {
		super(settings);
	}

	@Override
	public void init(EffectSettings settings) {
		this.param = settings.brightness;
	}

	@Override
	public void draw(Particle particle) {
		// One value for all three channels gives a grey tint; alpha is not set here.
		float v = ((FloatParam) this.param).valueAt(particle.age);
		particle.colorR = v;
		particle.colorG = v;
		particle.colorB = v;
	}
}
