package unnamed;

/**
 * The block at the end of db.bin after the tile definitions, kept as read for the code that
 * uses it; the plainest db.bin has none.
 */
public class ExtraResources {
	private static ExtraResources instance;
	public byte[] data = new byte[0];

	public static ExtraResources getInstance() {
		if (instance == null) {
			instance = new ExtraResources();
		}
		return instance;
	}

	/**
	 * Takes the rest of the stream.
	 */
	public void load(DataReader stream) {
		// Reads to the stream's end, so nothing may follow this block.
		data = stream.readRemaining();
	}
}
