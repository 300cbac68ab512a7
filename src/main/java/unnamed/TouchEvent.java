package unnamed;

/**
 * One touch sample queued on InputState.pendingEvents; InputState.advance copies it into the
 * touch fields. Mode 1 means no touch.
 */
public class TouchEvent {
	/**
	 * Every field is an int, so no fraction of a coordinate or pressure is kept.
	 */
	public int x;
	public int y;
	public int angle;
	public int pressure;
	public int radius;
	public int mode;
}
