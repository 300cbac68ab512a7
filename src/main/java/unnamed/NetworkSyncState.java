package unnamed;

public class NetworkSyncState {
	public boolean visible;
	public boolean active;
	public byte layer;
	public boolean locked;
	public int minValue;
	public int maxValue;
	public int counter;
	public byte typeA;
	public byte typeB;
	public byte typeC;

	/**
	 * Copies only the fields that differ from other and reports each change. locked and the
	 * numeric fields are never synced.
	 */
	public void writeChanges(NetworkSyncState other, Canvas2 stream) {
		if (this.visible != other.visible) {
			this.visible = other.visible;
			stream.setDepthTest(this.visible);
		}
		if (this.active != other.active) {
			this.active = other.active;
			stream.setDepthWrite(this.active);
		}
		if (this.layer != other.layer) {
			this.layer = other.layer;
			stream.setDepthFunc(this.layer);
		}
	}

	/**
	 * Sends every synced field unconditionally, in the same order as writeChanges.
	 */
	public void writeAll(Canvas2 stream) {
		stream.setDepthTest(this.visible);
		stream.setDepthWrite(this.active);
		stream.setDepthFunc(this.layer);
	}

	public NetworkSyncState() {
		this.visible = false;
		this.active = false;
		this.layer = 3;
		this.locked = false;
		this.minValue = Integer.MAX_VALUE;
		this.maxValue = Integer.MAX_VALUE;
		this.counter = 0;
		this.typeA = 0;
		this.typeB = 0;
		this.typeC = 0;
	}
}
