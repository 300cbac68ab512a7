/*
 * Plain holder of timing fields for one record; the constructor is package-private.
 */
package unnamed;

public class TimingRecord {

	public long timestamp;

	public int lane;

	public int startFrame;

	public int endFrame;

	public int durationFrames;

	public int priority;

	public int index;

	TimingRecord() {
	}
}
