package unnamed;

public class PropertyBinder extends Modifier
{
	public PropertyBinder(ParticleConfig source) {
		super(source);
	}
	
	@Override
	public void init(ParticleConfig source) {
		// Holds the curve that maps particle age to driftZ.
		value = source.driftCurve;
	}

	@Override
	public void apply(Particle p) {
		// Overwrites driftZ on every apply; it does not accumulate.
		p.driftZ = ((Curve) value).valueAt(p.age);
	}
}
