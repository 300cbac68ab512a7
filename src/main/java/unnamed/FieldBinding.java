package unnamed;

public class FieldBinding extends Modifier
{ 
	public FieldBinding(EffectSettings data) 
	{
		super(data);
	}
	
	@Override
	public void init(EffectSettings data) 
	{
		// scene must hold a FloatCurve, because draw casts it.
		scene = data.bounce;
	}
	
	@Override
	public void draw(Particle state) 
	{
		// accumY is overwritten every call with the curve value at the particle's age.
		state.accumY = ((FloatParam)scene).valueAt(state.age);
	}
}
