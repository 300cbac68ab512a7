package unnamed;

/**
 * Emitter shape that spawns each particle at a random point of a width x height x depth box
 * around its position, at rest.
 */
public class RectShape extends Shape {
	public float width = 0.0F;
	public float height = 0.0F;
	public float depth = 0.0F;

	@Override
	public void readFields(DataReader r) {
		// Base data, then width, height, depth.
		super.readFields(r);
		width = r.readFloat();
		height = r.readFloat();
		depth = r.readFloat();
	}

	@Override
	public void draw(Particle particle, CameraView view) {
		// Any velocity from an earlier use of the particle is cleared.
		particle.velocity.set(0f, 0f, 0f);
		// Each axis spans half the size times scale either side of position: width 4 and scale 0.5
		// put x within position.x ± 1.
		particle.position.set(position.x + (random.nextFloat() - 0.5F) * width * scale,
				position.y + (random.nextFloat() - 0.5F) * height * scale,
				position.z + (random.nextFloat() - 0.5F) * depth * scale);
	}

	@Override
	public void update(EmitContext timer) {
		// The box is read as it is; nothing is built from the header.
	}
}
