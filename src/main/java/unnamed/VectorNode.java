package unnamed;

public class VectorNode extends Action {
	public int xSlot, ySlot, zSlot;
	public byte kind = 0;

	@Override
	public void execute(GameResources resources, ActionContext context, Continuation chain) {

		// The cached x, y and z go to the slots xSlot, ySlot and zSlot.
		resources.setSpeedValue(xSlot,ServiceLocator.getCached().getX());
		resources.setSpeedValue(ySlot, ServiceLocator.getCached().getY());
		resources.setSpeedValue(zSlot, ServiceLocator.getCached().getZ());

		chain.proceed();
	}

	@Override
	public void read(DataReader in) {
		// Read order must match the stored layout: a kind byte, then three ints.
		kind = in.readByte();
		xSlot = in.readInt();
		ySlot = in.readInt();
		zSlot = in.readInt();
	}
}
