package unnamed;

public class FieldBinding extends Modifier
{ 
	public FieldBinding(EffectSettings settings) 
	{
		super(settings);
	}
	
	@Override
	public void init(EffectSettings settings) 
	{
		// param must hold a FloatParam, because draw casts it.
		param = settings.bounce;
	}
	
	@Override
	public void draw(Particle particle) 
	{
		// accumY is overwritten every call with the curve value at the particle's age.
		particle.accumY = ((FloatParam)param).valueAt(particle.age);
	}
}
