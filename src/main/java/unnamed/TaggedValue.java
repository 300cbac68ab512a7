package unnamed;

/**
 * Plain pair of a number and an arbitrary tag, with no behavior.
 */
public class TaggedValue {

	public float number;
	public Object tag;
}
