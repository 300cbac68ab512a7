package unnamed;

public class OrbitPositioner extends Modifier
{
	public OrbitPositioner(EffectSettings source) {
		super(source);
	}
	
	@Override
	public void init(EffectSettings source) {
		scene = source.shake;
	}

	@Override
	public void draw(Particle p) {
		// The particle's originX acts as a base angle offset.
		float angle = p.originX + ((FloatParam) scene).valueAt(p.age);
		float x = MathHelper.cos(angle);
		float y = MathHelper.sin(angle);
		// Sets a unit-length direction in the XY plane, replacing any earlier velocity.
		p.velocity.set(x,y,0.0f);
	}
}
