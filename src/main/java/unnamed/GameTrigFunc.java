package unnamed;

/**
 * Plane geometry of a point against a segment from (x1, y1) to (x2, y2).
 */
public class GameTrigFunc {

	/**
	 * Distance from (px, py) to the nearest point of the segment; a zero-length segment gives the
	 * distance to its end.
	 */
	public static float distanceToSegment(float px, float py, float x1, float y1, float x2, float y2) {
		float dx = x2 - x1;
		float dy = y2 - y1;
		float lengthSquared = dx * dx + dy * dy;
		float t = 0.0F;
		if (lengthSquared > 0.0F) {
			// t is the projection's fraction along the segment, clamped to 0..1. Example: segment
			// (0,0) to (10,0) and point (15,3) give t = 1.5, clamped to 1, so the distance is
			// sqrt(34), about 5.83.
			t = ((px - x1) * dx + (py - y1) * dy) / lengthSquared;
			if (t < 0.0F) {
				t = 0.0F;
			} else if (t > 1.0F) {
				t = 1.0F;
			}
		}
		float ex = px - (x1 + dx * t);
		float ey = py - (y1 + dy * t);
		return (float) Math.sqrt(ex * ex + ey * ey);
	}

	/**
	 * Distance from (px, py) to the line through the segment, in the world's x/z plane (y up):
	 * positive on the right of the direction from (x1, y1) to (x2, y2), negative on its left. A
	 * segment running toward +z has its right at -x: the side a kart's sideways shift
	 * (Unit.attachToTrack) and a missile's offset (Entity) put positive values.
	 */
	public static float signedDistance(float px, float py, float x1, float y1, float x2, float y2) {
		float dx = x2 - x1;
		float dy = y2 - y1;
		float length = (float) Math.sqrt(dx * dx + dy * dy);
		// A zero-length segment divides by zero here. Example: segment (0,0) to (0,1) and point
		// (-1,0) give +1, the right-hand side.
		return ((py - y1) * dx - (px - x1) * dy) / length;
	}
}
