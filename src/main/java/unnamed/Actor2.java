package unnamed;

/**
 * An instance of a shared model (Renderer2D) with its own flag bits.
 */
public class Actor2 {
	public Renderer2D model;
	public int flags = 0;

	public Actor2(Renderer2D model) {
		this.model = model;
	}

	public void setFlag(int flag, boolean on) {
		if (on) {
			flags |= flag;
		} else {
			flags &= ~flag;
		}
	}
}
