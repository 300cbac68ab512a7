package unnamed;

/**
 * Base of the 2D shapes a scene draws (RectShape2): a tinted actor that a keyframe track may move
 * by its progress (draw(Canvas2, float)), filled with a texture or, with none, with its colour,
 * and with a bounding box.
 */
public abstract class Shape2D extends AnimatedTintedActor {
	/** The texture the shape is filled with, or null to fill it with its colour. */
	public Texture texture;

	/**
	 * A null texture means the shape is filled with its colour, so callers check for null before
	 * binding.
	 */
	public Texture getTexture() {
		return texture;
	}

	/** Writes the shape's bounding box into bounds: max x, max y, min x, min y. */
	public abstract void computeBounds(short[] bounds);
}
