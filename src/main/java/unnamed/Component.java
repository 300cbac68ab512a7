package unnamed;

/**
 * A track of a SequenceRunner's timeline: each tick the runner updates it with the current frame,
 * and each draw draws it at the frame last shown.
 */
public abstract class Component extends Sequence {
	/**
	 * Called once per runner tick with the current frame.
	 */
	public abstract void update(int delta, int frame);

	public abstract void draw(Canvas2 canvas, int frame);
}
