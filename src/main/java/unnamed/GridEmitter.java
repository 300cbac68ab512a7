/*
 * A spawner that lays out its emission path over a width by height rectangle at origin, passing
 * each offset through composeRotation with rotation. readFields reads the base spawner data and
 * then three floats. Each update rebuilds the path. Modes 0 to 2 place five timed keys around the
 * corners and build the path. Mode 3 fills a grid of points, keeping each cell only when a random
 * draw falls below speed. In every mode, center ends at the rectangle's middle.
 */
package unnamed;

public class GridEmitter extends Spawner {

	public float width = 100.0F;
	public float height = 100.0F;
	public float rotation = 0.0F;

	@Override
	public void readFields(DataReader reader) {
		// The field order must match the stream: base data, then width, height, rotation.
		super.readFields(reader);
		width = reader.readFloat();
		height = reader.readFloat();
		rotation = reader.readFloat();
	}

	@Override
	public void update(EmitContext context) {
		// Old keys are cleared first so that repeated updates do not append to the previous path.
		this.path.keys.removeAllElements();
		float halfWidth = this.width / 2.0F;
		float halfHeight = this.height / 2.0F;

		switch (this.mode) {
		case 0:
		case 1:
		case 2:
			// The corners go (-,-), (-,+), (+,+), (+,-), and the fifth key returns to (-,-) to
			// close the loop.
			PathKey key = new PathKey();
			key.time = 0.0F;
			Vector2D offset = composeRotation(-halfWidth, -halfHeight, this.rotation);
			key.position = new Vector3(this.origin.x + halfWidth + offset.x,
					this.origin.y + halfHeight + offset.y, 0.0F);
			this.path.keys.add(key);
			key = new PathKey();
			// Key times follow the perimeter. With width = height = 100 and duration*speed = 1,
			// the keys fall at 0, 0.25, 0.5, 0.75 and 1.
			key.time = context.duration * this.speed * this.height
					/ ((this.height + this.width) * 2.0F);
			offset = composeRotation(-halfWidth, halfHeight, this.rotation);
			key.position = new Vector3(this.origin.x + halfWidth + offset.x,
					this.origin.y + halfHeight + offset.y, 0.0F);
			this.path.keys.add(key);
			key = new PathKey();
			// The height-plus-width terms cancel, so this time is half the total,
			// duration*speed/2.
			key.time = context.duration * this.speed * (this.height + this.width)
					/ ((this.height + this.width) * 2.0F);
			offset = composeRotation(halfWidth, halfHeight, this.rotation);
			key.position = new Vector3(this.origin.x + halfWidth + offset.x,
					this.origin.y + halfHeight + offset.y, 0.0F);
			this.path.keys.add(key);
			key = new PathKey();
			key.time = context.duration * this.speed * (this.height * 2.0F + this.width)
					/ ((this.height + this.width) * 2.0F);
			offset = composeRotation(halfWidth, -halfHeight, this.rotation);
			key.position = new Vector3(this.origin.x + halfWidth + offset.x,
					this.origin.y + halfHeight + offset.y, 0.0F);
			this.path.keys.add(key);
			key = new PathKey();
			key.time = context.duration * this.speed;
			offset = composeRotation(-halfWidth, -halfHeight, this.rotation);
			key.position = new Vector3(halfWidth + this.origin.x + offset.x, halfHeight
					+ this.origin.y + offset.y, 0.0F);
			this.path.keys.add(key);
			this.path.build();
			break;
		case 3:
			// points holds truncated width times height slots indexed by y*width+x, e.g. width 4
			// and height 3 give 12 slots with cell (1,2) at index 9; cells whose draw is at or
			// above speed stay null.
			this.path.points = new Object[(int) this.width * (int) this.height];
			for (int x = 0; x < this.width; ++x) {
				for (int y = 0; y < this.height; ++y) {
					float r = this.random.nextFloat();
					if (r >= this.speed)
						continue;
					offset = composeRotation(x - halfWidth, y - halfHeight, this.rotation);
					this.path.points[(int) this.width * y + x] = new Vector3(
							this.origin.x + halfWidth + offset.x, this.origin.y
									+ halfHeight + offset.y, 0.0F);
				}
			}
		}
		// The unrotated middle, e.g. origin (10,20) with a 100 by 100 size gives (60,70).
		this.center.set(
				this.origin.x + this.width / 2.0F, this.origin.y + this.height / 2.0F,
				0.0F);
	}
}
