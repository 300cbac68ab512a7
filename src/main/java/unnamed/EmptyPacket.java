package unnamed;

/**
 * Entry with id 18 that reads, draws and handles nothing.
 */
public class EmptyPacket extends AnimatedTintedActor{

	@Override
	public int getId() {
		return 18;
	}

	@Override
	public void read(DataReader r) {}
	
	@Override
	public void write(Graphics g) {
	}

	@Override
	public Entity getHandler() {
		return null;
	}

}
