/*
 * Behavior definition with type 10, a max length, and anchors defaulting to (-1,0) and (1,0).
 */
package unnamed;

public class PathNode extends BehaviorDef
{
	public float maxLength;

	public final Vector2D localAnchorA = new Vector2D();
	public final Vector2D localAnchorB = new Vector2D();

	public PathNode()
	{
		type = 10;

		localAnchorA.set( -1.0f , 0.0f );
		localAnchorB.set( 1.0f , 0.0f );
	}

};
