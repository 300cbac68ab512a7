package unnamed;

public class SnapshotState
{
	/**
	 * Fixed at two points; count must stay at most 2.
	 */
	public final Snapshot[] points;

	public final Vector2D position;
	public final Vector2D scale;
	public int count;
	public byte flags;

	public SnapshotState() {
		points = new Snapshot[2];
		for (int i = 0; i < 2; i++)
			points[i] = new Snapshot();
		position = new Vector2D();
		scale = new Vector2D();
		count = 0;
	}

	public void copyFrom(SnapshotState b) {
		// Copies only the first count points; slots beyond that keep their old values.
		for (int i = 0; i < b.count; i++)
			points[i].copyFrom(b.points[i]);
		this.flags = b.flags;

		position.set(b.position);
		scale.set(b.scale);
		this.count = b.count;
	}
}
