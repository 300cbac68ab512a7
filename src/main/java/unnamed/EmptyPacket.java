package unnamed;

/**
 * Entry with id 18 that reads, draws and handles nothing.
 */
public class EmptyPacket extends AnimatedTintedActor{

	@Override
	public int getTypeId() {
		return 18;
	}

	@Override
	public void load(DataReader r) {}
	
	@Override
	public void write(Graphics g) {
	}

	@Override
	public Entity getHandler() {
		return null;
	}

}
