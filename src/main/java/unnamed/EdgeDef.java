package unnamed;

/**
 * Pulley joint definition (type 4): body A hangs from the fixed point worldPointA by its anchor
 * localPointA, body B from worldPointB by localPointB; lengthA and lengthB are the rope lengths
 * at the start, and scale is the ratio of the pulley (lengthA + scale * lengthB stays constant).
 */
public class EdgeDef extends BehaviorDef {
	public final Vector2D localPointA = new Vector2D();
	public final Vector2D localPointB = new Vector2D();
	public final Vector2D worldPointA = new Vector2D();
	public final Vector2D worldPointB = new Vector2D();
	public float lengthA;
	public float lengthB;
	public float scale = 1.0F;

	public EdgeDef() {
		type = 4;
		enabled = true;
	}
}
