/*
 * Particle modifier that, on each draw, sets a particle's tint from the saturation FloatParam
 * sampled at the particle's age.
 */
package unnamed;

public class SecondarySpriteBinder extends Modifier{

	public SecondarySpriteBinder(EffectSettings settings) {
		super(settings);
	}

	@Override
	public void init(EffectSettings settings) {
		this.param = settings.saturation;
	}
	
	@Override
	public void draw(Particle particle) {
		particle.tint = ((FloatParam)this.param).valueAt(particle.age);
	}
}
