package unnamed;

public class SecondarySpriteBinder extends Modifier{

	public SecondarySpriteBinder(EffectSettings settings) {
		super(settings);
	}

	@Override
	public void init(EffectSettings settings) {
		this.scene = settings.saturation;
	}
	
	@Override
	public void draw(Particle particle) {
		// The saturation curve sampled at the particle's age becomes tint.
		particle.tint = ((FloatParam)this.scene).valueAt(particle.age);
	}
}
