package unnamed;

public class IntVarEvent extends VariableEntry
{
	@Override
	public void write(StreamUtil os) {
		// Writes the scaled variable truncated to int. read reads it back through setSpeedValue,
		// which is a different setter.
		os.writeInt((int) GameResources.getInstance().getScaled(index));
	}

	@Override
	public void read(DataReader is) {
		GameResources.getInstance().setSpeedValue(index, is.readInt());
	}
}
