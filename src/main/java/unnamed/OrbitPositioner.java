/*
 * A particle modifier that sets a particle's velocity to the unit vector at angle originX plus the
 * shake curve's value at the particle's age.
 */
package unnamed;

public class OrbitPositioner extends Modifier
{
	public OrbitPositioner(EffectSettings settings) {
		super(settings);
	}
	
	@Override
	public void init(EffectSettings settings) {
		param = settings.shake;
	}

	@Override
	public void draw(Particle particle) {
		float angle = particle.originX + ((FloatParam) param).valueAt(particle.age);
		float x = MathHelper.cos(angle);
		float y = MathHelper.sin(angle);
		particle.velocity.set(x,y,0.0f);
	}
}
