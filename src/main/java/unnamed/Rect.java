package unnamed;

/**
 * Where a point lies on a track path (Path.locate): the point (x, y in the path's x/z plane), the
 * nearest segment (its index, its end points and the x/z normals of its two edges, each pointing
 * back into the road), and the point's signed sideways distance from that segment's line.
 */
public class Rect {
	public float x;
	public float y;
	public int segmentIndex;
	public float lateralOffset;
	public Vector3 start;
	public Vector3 end;
	public float leftNormalX;
	public float leftNormalZ;
	public float rightNormalX;
	public float rightNormalZ;

	/**
	 * Fills the segment fields and lateralOffset for the point (x, y) against segment seg of points;
	 * the offset is in the points' units, negative on the left of the segment's direction.
	 */
	public void project(Vector3[] points, int seg) {
		Vector3 p1 = points[seg];
		// seg + 1 is read, so seg must be less than points.length - 1.
		Vector3 p2 = points[seg + 1];
		segmentIndex = seg;
		start = p1;
		end = p2;
		lateralOffset = GameTrigFunc.signedDistance(x, y, p1.x, p1.z, p2.x, p2.z);
		// The left edge's normal points right, toward positive offsets, and the right edge's left.
		float dx = p2.x - p1.x;
		float dz = p2.z - p1.z;
		// Example: p1 (0, 0), p2 (3, 4) in x/z gives length 5 and a left normal of (-0.8, 0.6).
		// Equal end points give length 0 and NaN normals.
		float length = (float) Math.sqrt(dx * dx + dz * dz);
		leftNormalX = -dz / length;
		leftNormalZ = dx / length;
		rightNormalX = -leftNormalX;
		rightNormalZ = -leftNormalZ;
	}
}
