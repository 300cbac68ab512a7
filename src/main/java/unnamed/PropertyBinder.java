/*
 * A particle modifier that sets each drawn particle's driftZ to the offsetZ curve's value at that
 * particle's age.
 */
package unnamed;

public class PropertyBinder extends Modifier
{
	public PropertyBinder(EffectSettings settings) {
		super(settings);
	}
	
	@Override
	public void init(EffectSettings settings) {
		param = settings.offsetZ;
	}

	@Override
	public void draw(Particle particle) {
		particle.driftZ = ((FloatParam) param).valueAt(particle.age);
	}
}
