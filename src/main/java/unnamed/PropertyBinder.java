package unnamed;

public class PropertyBinder extends Modifier
{
	public PropertyBinder(EffectSettings source) {
		super(source);
	}
	
	@Override
	public void init(EffectSettings source) {
		// Holds the curve that maps particle age to driftZ.
		scene = source.offsetZ;
	}

	@Override
	public void draw(Particle p) {
		// Overwrites driftZ on every apply; it does not accumulate.
		p.driftZ = ((FloatParam) scene).valueAt(p.age);
	}
}
