/*
 * Mirrors the depth test, depth write and depth function state that has been applied to a Canvas2.
 * writeAll pushes all three values, so the canvas matches this object. writeChanges then forwards
 * only the fields that differ from a target state and updates this object to match it.
 */
package unnamed;

public class NetworkSyncState {
	public boolean depthTest;
	public boolean depthWrite;
	public byte depthFunc;
	public boolean locked;
	public int minValue;
	public int maxValue;
	public int counter;
	public byte typeA;
	public byte typeB;
	public byte typeC;

	/**
	 * Copies only the fields that differ from other and sends each change to the canvas. locked
	 * and the numeric fields are never synced.
	 */
	public void writeChanges(NetworkSyncState other, Canvas2 canvas) {
		if (this.depthTest != other.depthTest) {
			this.depthTest = other.depthTest;
			canvas.setDepthTest(this.depthTest);
		}
		if (this.depthWrite != other.depthWrite) {
			this.depthWrite = other.depthWrite;
			canvas.setDepthWrite(this.depthWrite);
		}
		if (this.depthFunc != other.depthFunc) {
			this.depthFunc = other.depthFunc;
			canvas.setDepthFunc(this.depthFunc);
		}
	}

	public void writeAll(Canvas2 canvas) {
		// Call this first so the canvas is known to match; writeChanges relies on that to skip
		// values it thinks are already set.
		canvas.setDepthTest(this.depthTest);
		canvas.setDepthWrite(this.depthWrite);
		canvas.setDepthFunc(this.depthFunc);
	}

	public NetworkSyncState() {
		this.depthTest = false;
		this.depthWrite = false;
		// Depth function starts at 3, and minValue and maxValue start at Integer.MAX_VALUE.
		this.depthFunc = 3;
		this.locked = false;
		this.minValue = Integer.MAX_VALUE;
		this.maxValue = Integer.MAX_VALUE;
		this.counter = 0;
		this.typeA = 0;
		this.typeB = 0;
		this.typeC = 0;
	}
}
