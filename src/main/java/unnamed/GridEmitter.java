package unnamed;

/**
 * Spawner shaped as a width by height rectangle, either as an outline path (modes 0-2) or as a
 * grid of cells (mode 3).
 */
public class GridEmitter extends Spawner {

	public float width = 100.0F;
	public float height = 100.0F;
	public float depth = 0.0F;

	@Override
	public void load(DataReader dr) {
		// The field order must match the stream: base data, then width, height, depth.
		super.load(dr);
		width = dr.readFloat();
		height = dr.readFloat();
		depth = dr.readFloat();
	}

	@Override
	public void emit(EmitContext km) {
		this.shape.keys.removeAllElements();
		float halfWidth = this.width / 2.0F;
		float halfHeight = this.height / 2.0F;

		switch (this.mode) {
		case 0:
		case 1:
		case 2:
			PathKey kmp = new PathKey();
			kmp.time = 0.0F;
			Matrix3 offset = this.transform(-halfWidth, -halfHeight, this.depth);
			kmp.position = new Vector3(this.origin.x + halfWidth + offset.x,
					this.origin.y + halfHeight + offset.y, 0.0F);
			this.shape.keys.add(kmp);
			kmp = new PathKey();
			// Key times follow the perimeter. With width = height = 100 and duration*density = 1,
			// the keys fall at 0, 0.25, 0.5, 0.75 and 1.
			kmp.time = km.duration * this.density * this.height
					/ ((this.height + this.width) * 2.0F);
			offset = this.transform(-halfWidth, halfHeight, this.depth);
			kmp.position = new Vector3(this.origin.x + halfWidth + offset.x,
					this.origin.y + halfHeight + offset.y, 0.0F);
			this.shape.keys.add(kmp);
			kmp = new PathKey();
			kmp.time = km.duration * this.density * (this.height + this.width)
					/ ((this.height + this.width) * 2.0F);
			offset = this.transform(halfWidth, halfHeight, this.depth);
			kmp.position = new Vector3(this.origin.x + halfWidth + offset.x,
					this.origin.y + halfHeight + offset.y, 0.0F);
			this.shape.keys.add(kmp);
			kmp = new PathKey();
			kmp.time = km.duration * this.density * (this.height * 2.0F + this.width)
					/ ((this.height + this.width) * 2.0F);
			offset = this.transform(halfWidth, -halfHeight, this.depth);
			kmp.position = new Vector3(this.origin.x + halfWidth + offset.x,
					this.origin.y + halfHeight + offset.y, 0.0F);
			this.shape.keys.add(kmp);
			kmp = new PathKey();
			kmp.time = km.duration * this.density;
			offset = this.transform(-halfWidth, -halfHeight, this.depth);
			kmp.position = new Vector3(halfWidth + this.origin.x + offset.x, halfHeight
					+ this.origin.y + offset.y, 0.0F);
			// The fifth key returns to the first corner and closes the loop.
			this.shape.keys.add(kmp);
			this.shape.build();
			break;
		case 3:
			// Cells are stored row-major at index width*y + x. Each cell is filled with
			// probability density; the rest stay null.
			this.shape.cells = new Object[(int) this.width * (int) this.height];
			for (int x = 0; x < this.width; ++x) {
				for (int y = 0; y < this.height; ++y) {
					float r = this.random.nextFloat();
					if (r >= this.density)
						continue;
					offset = this.transform(x - halfWidth, y - halfHeight, this.depth);
					this.shape.cells[(int) this.width * y + x] = new Vector3(
							this.origin.x + halfWidth + offset.x, this.origin.y
									+ halfHeight + offset.y, 0.0F);
				}
			}
		}
		this.center.set(
				this.origin.x + this.width / 2.0F, this.origin.y + this.height / 2.0F,
				0.0F);
	}
}
