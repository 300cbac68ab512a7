/*
 * Moves a game object from startPos toward endPos as progress advances, using the path shape that
 * pathType selects. step places the object for the current progress and then advances progress, so
 * the first call uses the value progress held before the call. moveTo passes the move to the
 * parent and then sets distance to 90, which is the same range the progress fractions use.
 * readExtra reads only the enabled flag.
 */
package unnamed;

public class AnimatedSprite extends Modifier2 {

	public boolean enabled = true;
	public static Vector2D matrix = new Vector2D();

	public void step(GameObject object) {
		float dx = endPos.x - startPos.x;
		float dy = endPos.y - startPos.y;
		// Progress runs 0..90: modes 1 and 2 move linearly along one axis, and mode 3 moves along
		// an arc around (endPos.x, startPos.y).
		switch (pathType) {
		case 1:
			object.setPosition((int) startPos.x, (int) (startPos.y + dy * (progress / 90f)));
			break;
		case 2:
			object.setPosition((int) (startPos.x + dx * (progress / 90f)), (int) startPos.y);
			break;
		case 3:
			float radians = MathHelper.toRadians(progress);
			// matrix is static, so all instances share this one scratch vector; it holds the arc
			// centre only for the next line.
			matrix.set(endPos.x, startPos.y);
			object.setPosition((int) (matrix.x - dx * MathHelper.cos(radians)), (int) (matrix.y + dy * MathHelper.sin(radians)));
		}
		// Progress grows by the scaled value of speedSource when that is nonzero and by 1
		// otherwise, so at a step of 1 the run takes 90 calls.
		progress += speedSource != 0 ? GameResources.getInstance().getScaled(speedSource) : 1.0f;
	}

	public void moveTo(GameObject actor, float targetX, float targetY, boolean reversed) {
		super.moveTo(actor, targetX, targetY, reversed);
		distance = 90f;
	}

	public void readExtra(DataReader reader) {
		enabled = reader.readBoolean();
	}

}
