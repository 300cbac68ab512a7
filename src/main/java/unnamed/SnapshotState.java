package unnamed;

public class SnapshotState
{
	/**
	 * Fixed at two points; pointCount must stay at most 2.
	 */
	public final Snapshot[] points;

	public final Vector2D localNormal;
	public final Vector2D localPoint;
	public int pointCount;
	public byte type;

	public SnapshotState() {
		points = new Snapshot[2];
		for (int i = 0; i < 2; i++)
			points[i] = new Snapshot();
		localNormal = new Vector2D();
		localPoint = new Vector2D();
		pointCount = 0;
	}

	public void copyFrom(SnapshotState b) {
		// Copies only the first pointCount points; slots beyond that keep their old values.
		for (int i = 0; i < b.pointCount; i++)
			points[i].copyFrom(b.points[i]);
		this.type = b.type;

		localNormal.set(b.localNormal);
		localPoint.set(b.localPoint);
		this.pointCount = b.pointCount;
	}
}
