package unnamed;

/**
 * The from and to values of an actor's four tint channels; AnimatedTintedActor blends between them
 * by the draw's blend factor.
 */
public class TintTween {
	public int redFrom, greenFrom, blueFrom, alphaFrom;
	public int redTo, greenTo, blueTo, alphaTo;

	/** Reads the four from values, then the four to values, as ints (red, green, blue, alpha). */
	public void read(DataReader d) {
		// Eight ints (32 bytes) are read in this order, all from values before any to value.
		redFrom = d.readInt();
		greenFrom = d.readInt();
		blueFrom = d.readInt();
		alphaFrom = d.readInt();
		redTo = d.readInt();
		greenTo = d.readInt();
		blueTo = d.readInt();
		alphaTo = d.readInt();
	}
}
