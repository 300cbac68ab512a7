package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

import org.junit.Test;

/**
 * The track path over a map's float node: points along it, where a point lies on it (segment,
 * sideways offset, distance along), and the nearest-segment search as a kart moves.
 */
public class TrackPathTest {

	/**
	 * A flat L-shaped track 10 high: north 100, then east 100, then north 100. The lap length
	 * stops at the second-to-last point, so it is 200.
	 */
	static TrackPath track() {
		FloatDataNode node = new FloatDataNode();
		// (x, y, z) triples: (0,10,0), (0,10,100), (100,10,100), (100,10,200).
		node.values = new float[] { 0, 10, 0, 0, 10, 100, 100, 10, 100, 100, 10, 200 };
		return new TrackPath(node);
	}

	@Test
	public void pointsAlongTheTrackWrapIntoTheLap() {
		TrackPath track = track();
		assertEquals(200f, track.getPath().getLength(), 1e-4f);
		Vector3 p = track.pointAt(50f);
		assertEquals(0f, p.x, 1e-4f);
		assertEquals(10f, p.y, 1e-4f);
		assertEquals(50f, p.z, 1e-4f);
		p = track.pointAt(150f);
		// 150 is 50 into the second leg, which runs east from (0, 100): x 50, z 100.
		assertEquals(50f, p.x, 1e-4f);
		assertEquals(100f, p.z, 1e-4f);
		assertEquals(1, track.getPath().segment);
		// Past the end and before the start, the distance wraps around the lap.
		p = track.pointAt(225f);
		assertEquals(0f, p.x, 1e-4f);
		assertEquals(25f, p.z, 1e-4f);
		p = track.pointAt(-50f);
		assertEquals(50f, p.x, 1e-4f);
		assertEquals(100f, p.z, 1e-4f);
	}

	@Test
	public void locatesAPointBesideTheTrack() {
		Path path = track().getPath();
		// 3 to the left of the first leg, 40 along it: seen from above with y up, a leg running
		// toward +z has its left at +x.
		Rect where = path.locate(3f, 40f);
		assertEquals(0, where.segmentIndex);
		// A point on the left has a negative offset.
		assertEquals(-3f, where.lateralOffset, 1e-4f);
		assertEquals(40f, path.segmentDistance(where.segmentIndex, 3f, 40f), 1e-3f);
		// The left edge's normal points back toward the centre (-x on that leg).
		assertEquals(-1f, where.leftNormalX, 1e-5f);
		assertEquals(1f, where.rightNormalX, 1e-5f);
		// Right of the second leg (which runs toward +x, so its right is +z), 30 along it.
		where = path.locate(30f, 104f);
		assertEquals(1, where.segmentIndex);
		assertEquals(4f, where.lateralOffset, 1e-4f);
		assertEquals(130f, path.signedDistance(30f, 104f), 1e-3f);
	}

	@Test
	public void theSearchFollowsAMovingKartAndEachCopyKeepsItsOwn() {
		TrackPath track = track();
		Path path = track.getPath();
		// The search starts from lastSegment, so its results depend on the order of the calls.
		assertEquals(0, path.findSegment(1f, 10f));
		// Small steps walk the search forward from the last segment.
		assertEquals(0, path.findSegment(1f, 90f));
		assertEquals(1, path.findSegment(50f, 101f));
		assertEquals(2, path.findSegment(101f, 150f));
		// A copy searches on its own: the shared path keeps its last segment.
		Path copy = track.copy();
		assertNotSame(path, copy);
		assertEquals(0, copy.findSegment(-1f, 20f));
		// The copy's search back at segment 0 leaves the shared path's lastSegment at 2.
		assertEquals(2, path.lastSegment);
	}
}
