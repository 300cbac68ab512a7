package unnamed;

public class TextureBinding extends Modifier {

	@Override
	public void init(EffectSettings binding) {
		scene = binding.blur;
	}

	// samples the track at the particle's age
	@Override
	public void draw(Particle particle) {
		particle.gravity = ((FloatParam) scene).valueAt(particle.age);
	}

	public TextureBinding(EffectSettings binding) {
		super(binding);
	}
}
