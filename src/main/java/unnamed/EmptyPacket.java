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
	public void render(Canvas2 g) {
	}

	@Override
	public GameObject getHandler() {
		return null;
	}

	/** Another empty entry with the same box and tint. */
	@Override
	public GameObject copy() {
		EmptyPacket c = new EmptyPacket();
		copyTo(c);
		return c;
	}

}
