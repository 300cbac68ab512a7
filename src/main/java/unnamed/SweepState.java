/*
 * Groups counters, float values and scratch vectors in one object. The constructor allocates every
 * vector, so users fill them in place without new allocations.
 */
package unnamed;

public class SweepState
{
	int index;
	int count;
	float minT;
	float maxT;
	float lowT;
	float highT;
	byte state;
	float tMin;
	float tMax;
	int order;
	Vector2D[] vectors;
	final Vector2D lower;
	final Vector2D upper;
	final Vector2D tmpA;
	final Vector2D tmpB;

	public SweepState()
	{
		this.vectors = new Vector2D[2];
		this.lower = new Vector2D();
		this.upper = new Vector2D();
		this.tmpA = new Vector2D();
		this.tmpB = new Vector2D();
		for (int i = 0; i < this.vectors.length; ++i)
		{
			this.vectors[i] = new Vector2D();
		}
	}
}
