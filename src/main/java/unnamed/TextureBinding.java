package unnamed;

public class TextureBinding extends Modifier {

	@Override
	public void bind(ModifierBinding binding) {
		track = binding.track;
	}

	// samples the track at the particle's age
	@Override
	public void apply(Particle particle) {
		particle.gravity = ((ValueTrack) track).valueAt(particle.age);
	}

	public TextureBinding(ModifierBinding binding) {
		super(binding);
	}
}
