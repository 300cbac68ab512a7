package unnamed;

/**
 * The texture part of a render state (see ByteWriter): the wrap mode on u and on v
 * (Canvas2.setTextureWrap: 0 repeat, 1 clamp to the edge, 2 mirrored repeat). Like BlendState,
 * blendFrom copies and sends only what differs; apply sends all of it.
 */
public class TextureState {
	public byte uWrap = 0;
	public byte vWrap = 0;

	public void blendFrom(TextureState next, Canvas2 canvas) {
		// Both wraps go in one call, so a change on either axis resends both.
		if (next.uWrap != this.uWrap || next.vWrap != this.vWrap) {
			this.uWrap = next.uWrap;
			this.vWrap = next.vWrap;
			canvas.setTextureWrap(this.uWrap, this.vWrap);
		}
	}

	/**
	 * This sends both values even when they match what the canvas already has.
	 */
	public void apply(Canvas2 canvas) {
		canvas.setTextureWrap(this.uWrap, this.vWrap);
	}
}
