package unnamed;

/**
 * A render target as a GL framebuffer with a depth and a colour renderbuffer. The ids are -1
 * until GlRenderBackend.setRenderTarget makes them; dirty asks it to give the renderbuffers their
 * storage again.
 */
public class GlRenderTarget extends RenderTarget {
	/** A GL renderbuffer's id, -1 until one is made. */
	public static class Renderbuffer {
		public int handle = -1;
	}

	/**
	 * -1 marks "not made yet". setRenderTarget creates the framebuffer when it sees this.
	 */
	public int framebufferId = -1;
	/**
	 * Starting dirty makes the first setRenderTarget give the renderbuffers their storage.
	 */
	public boolean dirty = true;
	public Renderbuffer depthBuffer = new Renderbuffer();
	public Renderbuffer colorBuffer = new Renderbuffer();

	public GlRenderTarget(int width, int height, byte depthFormat, byte colorFormat, Texture colorTexture) {
		super(width, height, depthFormat, colorFormat, colorTexture);
	}
}
