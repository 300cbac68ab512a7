package unnamed;

/**
 * The race track's centre line: the path over a float node of the map (its points, three floats
 * each). The karts and track objects share its path; copy gives a path of its own.
 */
public class TrackPath {
	public FloatDataNode node;
	/**
	 * Every caller of getPath and pointAt shares this path, so its search state follows whoever
	 * used it last.
	 */
	private Path path;

	public TrackPath(FloatDataNode node) {
		this.node = node;
		this.path = new Path(node);
	}

	public Path getPath() {
		return path;
	}

	/**
	 * A new path over the same points, so its nearest-segment search keeps its own last point and
	 * segment.
	 */
	public Path copy() {
		return new Path(node);
	}

	/**
	 * The shared path's point at distance t along the track (wrapped into the lap); the vector is
	 * reused by the next call.
	 */
	public Vector3 pointAt(float t) {
		// A caller that keeps the point must copy it before calling again.
		return path.pointAt(t);
	}
}
