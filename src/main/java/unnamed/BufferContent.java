package unnamed;

/**
 * Content of a native buffer: reset makes all of it usable again, apply hands it on.
 */
public interface BufferContent {
	/**
	 * Its result can be used straight away, e.g. to call apply.
	 */
	public BufferContent reset();

	public void apply();
}
