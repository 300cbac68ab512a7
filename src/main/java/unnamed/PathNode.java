package unnamed;

public class PathNode extends BehaviorDef
{
	public float weight;

	public final StateBlock startPoint = new StateBlock();
	public final StateBlock endPoint = new StateBlock();

	public PathNode()
	{
		type = 10;

		// Default segment runs from (-1, 0) to (1, 0) along the x axis.
		startPoint.set( -1.0f , 0.0f );
		endPoint.set( 1.0f , 0.0f );
	}

};
