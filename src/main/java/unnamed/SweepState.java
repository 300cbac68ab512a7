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
	Vector22[] vectors;
	final Vector22 lower;
	final Vector22 upper;
	final Vector22 tmpA;
	final Vector22 tmpB;

	/**
	 * Scratch vectors are allocated once and reused; vectors always has two entries.
	 */
	public SweepState()
	{
		this.vectors = new Vector22[2];
		this.lower = new Vector22();
		this.upper = new Vector22();
		this.tmpA = new Vector22();
		this.tmpB = new Vector22();
		for (int i = 0; i < this.vectors.length; ++i)
		{
			this.vectors[i] = new Vector22();
		}
	}
}
