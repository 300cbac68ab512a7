package unnamed;

/**
 * Emitter shape of type 4, which spawns on a text. Its data format is not in the sources, so it
 * refuses to load instead of guessing it.
 */
public class TextShape extends Shape {

	@Override
	public void readFields(DataReader r) {
		throw new UnsupportedOperationException("TextShape: the text shape format is not known");
	}

	@Override
	public void draw(Particle particle, CameraView view) {
		throw new UnsupportedOperationException("TextShape: the text shape format is not known");
	}

	@Override
	public void update(EmitContext timer) {
		throw new UnsupportedOperationException("TextShape: the text shape format is not known");
	}
}
