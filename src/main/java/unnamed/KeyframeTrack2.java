/*
 * A timed group of child objects, active from startTime to endTime inclusive. update resets the
 * start or end key node on those exact ticks. draw computes a progress from 0 to 1, optionally
 * eased, and draws each child with it. Children of type 7 are not drawn; each one sets the strip
 * passed to the children after it.
 */
package unnamed;

public class KeyframeTrack2 extends Component {
	float progress;
	public NodeLoader startKey;
	public NodeLoader endKey;
	public int startTime;
	public int endTime;
	public byte easing;
	
	public KeyframeTrack2() {
		this.startKey = new NodeLoader();
		this.endKey = new NodeLoader();
		this.startTime = -1;
		this.endTime = -1;
		this.easing = 0;
	}
	
	public void update(final int delta, final int currentTick) {
		// Outside the window nothing happens. Inside it, every child is updated with 0 before any
		// key reset.
		if (this.startTime > currentTick || this.endTime < currentTick) {
			return;
		}
		for (int length = this.children.length, i = 0; i < length; ++i) {
			this.getChild(i).update(0);
		}
		// When startTime equals endTime, only the start key resets, because of the early return.
		if (this.startTime == currentTick && this.startKey.node != null) {
			this.startKey.node.reset();
			return;
		}
		if (this.endTime == currentTick && this.endKey.node != null) {
			this.endKey.node.reset();
		}
	}
	
	public void draw(final Canvas2 currentCanvas, final int currentTick) {
		if (this.startTime > currentTick) {
			return;
		}
		if (this.endTime < currentTick) {
			return;
		}
		// For example, start 10, end 30 and tick 20 give 0.5.
		this.progress = (float) (currentTick - this.startTime) / (this.endTime - this.startTime);
		if (this.easing > 0) {
			final float a = this.progress * (float) Math.PI / 2.0f;
			switch (this.easing) {
			case 1: {
				// sin(a + 4.712389) + 1 equals 1 - cos(a), which starts slowly. At a linear 0.5 it
				// gives about 0.293.
				this.progress = MathHelper.sin(a + 4.712389f) + 1.0f;
				break;
			}
			case 2: {
				// This curve starts fast. At a linear 0.5 it gives about 0.707. Easing values
				// other than 1 and 2 stay linear.
				this.progress = MathHelper.sin(a);
				break;
			}
			}
		}
		PolylineStrip strip = null;
		// Children before the first type-7 child get a null strip.
		for (int length = this.children.length, i = 0; i < length; ++i) {
			final GameObject child = this.getChild(i);
			if (child.getTypeId() == 7) {
				strip = (PolylineStrip) child;
			}
			else {
				child.setStrip(strip);
				child.draw(currentCanvas, this.progress);
			}
		}
	}
	
	@Override
	public int getTypeId() {
		return 14;
	}
	
	@Override
	public void load(final DataReader reader) {
		super.load(reader);
		this.startKey.load(reader);
		this.endKey.load(reader);
		// The two times are read as shorts after both keys.
		this.startTime = reader.readShort();
		this.endTime = reader.readShort();
		this.easing = reader.readByte();
	}
}
