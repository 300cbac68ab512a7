package unnamed;

public class IntVarEvent extends VarRecord
{
	@Override
	public void save(StreamUtil os) {
		// Writes the scaled variable truncated to int. load reads it back through setSpeedValue,
		// which is a different setter.
		os.writeInt((int) GameResources.getInstance().getScaled(varIndex));
	}

	@Override
	public void load(DataReader is) {
		GameResources.getInstance().setSpeedValue((int) varIndex, (float) is.readInt());
	}
}
