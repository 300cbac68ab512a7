package unnamed;

/**
 * Spawner shaped as a circle of the given radius: its outline as a path (modes 0-2) or the cells
 * of its bounding square that fall inside it (mode 3), each kept with probability speed, as
 * GridEmitter does for a rectangle.
 */
public class CircleShape extends Spawner {
	/** Keys on the outline, the last closing the loop. */
	public static int SEGMENTS = 32;

	public float radius = 50.0F;

	@Override
	public void readFields(DataReader dr) {
		// Base data, then the radius.
		super.readFields(dr);
		radius = dr.readFloat();
	}

	@Override
	public void update(EmitContext km) {
		// Cleared on every update, since each mode rebuilds from scratch.
		this.path.keys.removeAllElements();
		// origin is the corner of the bounding square, so the centre is one radius in on both
		// axes.
		float cx = this.origin.x + radius;
		float cy = this.origin.y + radius;
		switch (this.mode) {
		case 0:
		case 1:
		case 2:
			// i runs up to SEGMENTS itself: 33 keys, the last at angle 2 pi on top of the first.
			for (int i = 0; i <= SEGMENTS; ++i) {
				float a = (float) (Math.PI * 2 * i / SEGMENTS);
				PathKey key = new PathKey();
				// Key times are spread evenly over duration * speed: duration 2 and speed 0.5 give
				// a key every 1/32.
				key.time = km.duration * this.speed * i / SEGMENTS;
				key.position = new Vector3(cx + MathHelper.cos(a) * radius, cy + MathHelper.sin(a) * radius, 0.0F);
				this.path.keys.add(key);
			}
			this.path.build();
			break;
		case 3:
			// side is truncated: radius 50 gives 100 by 100, 10000 slots. Cells left out stay
			// null.
			int side = (int) (radius * 2);
			this.path.points = new Object[side * side];
			for (int x = 0; x < side; ++x) {
				for (int y = 0; y < side; ++y) {
					float dx = x - radius;
					float dy = y - radius;
					// Cells outside the circle are skipped; the others are kept with chance speed,
					// and speed 1 keeps all of them.
					if (dx * dx + dy * dy > radius * radius || this.random.nextFloat() >= this.speed)
						continue;
					this.path.points[side * y + x] = new Vector3(cx + dx, cy + dy, 0.0F);
				}
			}
		}
		// Set in every mode. Any mode other than 0 to 3 leaves only the cleared path.
		this.center.set(cx, cy, 0.0F);
	}
}
