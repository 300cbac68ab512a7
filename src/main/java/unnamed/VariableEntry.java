package unnamed;

/**
 * A script variable kept in a save or sync stream: index is the variable's slot, write puts its
 * value in the stream and read sets it back from one.
 */
public abstract class VariableEntry {
	public short index;

	/**
	 * write and read must agree on the layout for a value to survive a round trip.
	 */
	public abstract void write(StreamUtil stream);

	public abstract void read(DataReader reader);
}
