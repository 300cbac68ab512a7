package unnamed;

/**
 * An instance of a shared model (Renderer2D) with its own flag bits.
 */
public class Actor2 {
	public Renderer2D model;
	public int flags = 0;
	/** Where the instance is drawn: its model-to-world matrix. */
	public Filter transform = new Filter();
	/** Set on a kart's body, the instance its wheels are placed from. */
	public boolean primary = false;
	/** The instance's place in the draw order. */
	public int renderOrder = 0;

	public Actor2(Renderer2D model) {
		this.model = model;
	}

	/** Copies m into this instance's transform. */
	public void setTransform(Filter m) {
		transform.set(m);
	}

	public void setFlag(int flag, boolean on) {
		if (on) {
			flags |= flag;
		} else {
			flags &= ~flag;
		}
	}
}
