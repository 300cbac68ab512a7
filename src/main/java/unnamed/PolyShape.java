package unnamed;

/**
 * Spawner shaped as a closed polygon: its outline as a path whose key times follow the
 * perimeter (modes 0-2), or its corners (mode 3).
 */
public class PolyShape extends Spawner {
	public float[] xs = new float[0];
	public float[] ys = new float[0];

	@Override
	public void readFields(DataReader dr) {
		// Base data, then the corners.
		super.readFields(dr);
		readCorners(dr);
	}

	/** A short count and the x, y of each corner. */
	protected void readCorners(DataReader dr) {
		int n = dr.readShort();
		xs = new float[n];
		ys = new float[n];
		for (int i = 0; i < n; ++i) {
			xs[i] = dr.readFloat();
			ys[i] = dr.readFloat();
		}
	}

	@Override
	public void update(EmitContext km) {
		// Keys are rebuilt on each call. With no corners the path stays empty and center keeps its
		// old value.
		this.path.keys.removeAllElements();
		int n = xs.length;
		if (n == 0)
			return;
		switch (this.mode) {
		case 0:
		case 1:
		case 2:
			float perimeter = 0.0F;
			for (int i = 0; i < n; ++i) {
				perimeter += edge(i);
			}
			float run = 0.0F;
			// Runs to n so the last key repeats the first corner, closing the loop at time
			// duration times speed.
			for (int i = 0; i <= n; ++i) {
				PathKey key = new PathKey();
				// Times follow distance along the outline. For a square of side 10, duration 4 and
				// speed 1, the corners fall at 0, 1, 2, 3 and 4. If all corners sit at one spot,
				// every key gets time 0.
				key.time = perimeter > 0 ? km.duration * this.speed * run / perimeter : 0.0F;
				key.position = new Vector3(this.origin.x + xs[i % n], this.origin.y + ys[i % n], 0.0F);
				this.path.keys.add(key);
				if (i < n)
					run += edge(i);
			}
			this.path.build();
			break;
		case 3:
			this.path.points = new Object[n];
			for (int i = 0; i < n; ++i) {
				this.path.points[i] = new Vector3(this.origin.x + xs[i], this.origin.y + ys[i], 0.0F);
			}
		}
		float sx = 0.0F, sy = 0.0F;
		for (int i = 0; i < n; ++i) {
			sx += xs[i];
			sy += ys[i];
		}
		// The corner average, not the area centroid.
		this.center.set(this.origin.x + sx / n, this.origin.y + sy / n, 0.0F);
	}

	/** Length of the edge from corner i to the next, the last closing the polygon. */
	private float edge(int i) {
		int j = (i + 1) % xs.length;
		float dx = xs[j] - xs[i];
		float dy = ys[j] - ys[i];
		return (float) Math.sqrt(dx * dx + dy * dy);
	}
}
