package unnamed;

import java.util.Vector;

/**
 * The path an emitter shape spawns on: keys (PathKey) in time order, built into points sampled
 * 30 times per unit of time (as KeyframeTrack samples), and its length in time.
 */
public class SpawnPath {
	public Vector keys = new Vector();
	/** Spawn points (Vector3); a shape may also fill them directly, leaving empty cells null. */
	public Object[] points = new Object[0];
	public float length = 0.0f;

	/**
	 * Samples the keys into points. length is the time of the last key.
	 */
	public void build() {
		// With no keys, points is empty, length is 0 and pointAt is not called.
		if (keys.isEmpty()) {
			points = new Object[0];
			length = 0.0f;
			return;
		}
		length = ((PathKey) keys.lastElement()).time;
		// One point per thirtieth of a time unit, both ends included: a length of 2 gives 61
		// points.
		int n = (int) (length * 30) + 1;
		points = new Object[n];
		for (int i = 0; i < n; i++) {
			points[i] = pointAt(i / 30.0f);
		}
	}

	/**
	 * The point at time t, interpolated linearly between the two keys around it; times outside the
	 * keys clamp to the first or last key.
	 */
	public Vector3 pointAt(float t) {
		// Needs at least one key; with an empty keys, elementAt(0) throws.
		PathKey prev = (PathKey) keys.elementAt(0);
		if (t <= prev.time) {
			return new Vector3(prev.position);
		}
		for (int i = 1; i < keys.size(); i++) {
			PathKey next = (PathKey) keys.elementAt(i);
			if (t <= next.time) {
				float span = next.time - prev.time;
				// Two keys at the same time give the later key's position instead of dividing by
				// zero.
				float f = span > 0 ? (t - prev.time) / span : 1.0f;
				return new Vector3(prev.position.x + (next.position.x - prev.position.x) * f,
						prev.position.y + (next.position.y - prev.position.y) * f,
						prev.position.z + (next.position.z - prev.position.z) * f);
			}
			prev = next;
		}
		// t lies past the last key.
		return new Vector3(prev.position);
	}
}
