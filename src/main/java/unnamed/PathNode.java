package unnamed;

public class PathNode extends BehaviorDef
{
	public float weight;

	public final Vector2D startPoint = new Vector2D();
	public final Vector2D endPoint = new Vector2D();

	public PathNode()
	{
		type = 10;

		// Default segment runs from (-1, 0) to (1, 0) along the x axis.
		startPoint.set( -1.0f , 0.0f );
		endPoint.set( 1.0f , 0.0f );
	}

};
