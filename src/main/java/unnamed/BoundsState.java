/*
 * Plain mutable motion data: position and direction vectors updated in place, plus timing, speed,
 * friction and gravity values.
 */
package unnamed;

public class BoundsState {
	public final Vector2D position = new Vector2D();
	public final Vector2D direction = new Vector2D();
	public float startTime;
	public float endTime;
	public float speed;
	public float friction;
	public float gravity;
}
