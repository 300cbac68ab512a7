package unnamed;

public class VectorNode extends Action {
	public int red, green, blue;
	public byte kind = 0;

	@Override
	public void execute(GameResources space, ActionContext context, Continuation chain) {

		// The cached x, y and z go to the slots whose ids are held in red, green and blue.
		space.setSpeedValue(red,ServiceLocator.getCached().getX());
		space.setSpeedValue(green, ServiceLocator.getCached().getY());
		space.setSpeedValue(blue, ServiceLocator.getCached().getZ());

		chain.proceed();
	}

	@Override
	public void read(DataReader in) {
		// Read order must match the stored layout: a kind byte, then three ints.
		kind = in.readByte();
		red = in.readInt();
		green = in.readInt();
		blue = in.readInt();
	}
}
