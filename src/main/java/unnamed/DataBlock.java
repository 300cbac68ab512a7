/*
 * Reads an optional record: a presence flag, then the primary track, duration and two flags, and
 * the secondary track only when the extra flag is set.
 */
package unnamed;

public abstract class DataBlock {
	public KeyframeTrack primaryData;
	public KeyframeTrack secondaryData;
	public boolean hasFlag;
	public float duration;
	public boolean present;
	public boolean hasExtra;
	RandomPool random = new RandomPool();
	
	public void readFrom(DataReader reader) {
		present = reader.readBoolean();
		if (present) {
			primaryData.read(reader);
			duration = reader.readFloat();
			hasFlag = reader.readBoolean();
			hasExtra = reader.readBoolean();
			if (hasExtra) {
				secondaryData.read(reader);
			}
		}
	}
	
	public boolean isPresent() {
		return present;
	}
	
	/**
	 * This class never creates primaryData or secondaryData. Both must be assigned before reset
	 * runs, and primaryData before readFrom reads a present record.
	 */
	public void reset() {
		if (random == null) {
			random = new RandomPool();
		}
		
		primaryData.update();
		secondaryData.update();
	}
}
