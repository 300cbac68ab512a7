package unnamed;

/**
 * Particle behaviour of type 1: drag that takes a share of the particle's speed each second. A
 * guess: Behavior.create shows only that type 1 reads its data with load; the drag is not in the
 * sources.
 */
public class AlternateBehavior extends Behavior {
	/** Share of the speed lost per second. */
	public float drag = 0.0f;

	@Override
	public void apply(Particle particle, float delta) {
		// Each step removes a share of the speed. With drag 0.5 and delta 0.1 s, the speed drops
		// 5% this step.
		particle.speedMultiplier -= particle.speedMultiplier * drag * delta;
		// When drag times delta is above 1 the result would go below zero, so it is held at zero.
		if (particle.speedMultiplier < 0.0f) {
			particle.speedMultiplier = 0.0f;
		}
	}

	public void load(DataReader dr) {
		drag = dr.readFloat();
	}
}
