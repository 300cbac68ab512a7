package unnamed;

/**
 * A key of a track: its time and its value, with no behavior.
 */
public class TaggedValue {

	public float time;
	public Object value;
}
