package unnamed;

public class AnimatedSprite extends Modifier2 {

	public boolean enabled = true;
	public static Matrix3 matrix = new Matrix3();

	public void draw(GameObject object) {
		float dx = to.x - from.x;
		float dy = to.y - from.y;
		// Progress runs 0..90: modes 1 and 2 move linearly along one axis, and mode 3 moves along
		// an arc around (to.x, from.y).
		switch (mode) {
		case 1:
			object.setPosition((int) from.x, (int) (from.y + dy * (progress / 90f)));
			break;
		case 2:
			object.setPosition((int) (from.x + dx * (progress / 90f)), (int) from.y);
			break;
		case 3:
			float radians = MathHelper.toRadians(progress);
			matrix.set(to.x, from.y);
			object.setPosition((int) (matrix.x - dx * MathHelper.cos(radians)), (int) (matrix.y + dy * MathHelper.sin(radians)));
		}
		// Advances by the scaled speed source when one is set, otherwise by 1 each draw.
		progress += speedSource != 0 ? GameResources.getInstance().getScaled(speedSource) : 1.0f;
	}

	public void init(GameObject object, float f, float f1, boolean flag) {
		super.init(object, f, f1, flag);
		limit = 90f;
	}

	public void read(DataReader dataInputStream) {
		enabled = dataInputStream.readBoolean();
	}

}
