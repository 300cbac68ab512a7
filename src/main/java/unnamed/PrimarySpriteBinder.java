/*
 * Particle modifier that, on each draw, sets a particle's accumX from the wobble FloatParam
 * sampled at the particle's age.
 */
package unnamed;

public class PrimarySpriteBinder extends Modifier {

	public PrimarySpriteBinder(EffectSettings settings) {
		super(settings);
	}

	@Override
	public void init(EffectSettings settings) {
		this.param = settings.wobble;
	}

	@Override
	public void draw(Particle particle) {
		particle.accumX = ((FloatParam) this.param).valueAt(particle.age);
	}
}
