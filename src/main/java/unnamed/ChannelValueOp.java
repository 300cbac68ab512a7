/*
 * Script action that copies vars.boolA entries into channels of the current object when that
 * object is a sprite (type id 1), then always lets the thread proceed.
 */
package unnamed;

public class ChannelValueOp extends Action {

	public byte kind = 0;
	public byte valueMode = 0;
	public short firstIndex;
	public short secondIndex;

	public ChannelValueOp() {

	}

	@Override
	public void execute(GameResources vars, ActionContext stackFrame, Continuation scrThread) {
		GameObject node = stackFrame.object;
		if (node != null) {
			if (node.getTypeId() == 1) {
				Sprite spr = (Sprite) node;
				// Mode 0 sets channel 1 from firstIndex, mode 1 sets channel 2 from secondIndex,
				// and mode 2 sets both; any other mode sets nothing.
				switch (valueMode) {
				case 0: {
					spr.setChannel(1, vars.boolA[firstIndex]);
					break;
				}
				case 1: {
					spr.setChannel(2, vars.boolA[secondIndex]);
					break;
				}
				case 2: {
					spr.setChannel(1, vars.boolA[firstIndex]);
					spr.setChannel(2, vars.boolA[secondIndex]);
					break;
				}
				}
			}

		}
		scrThread.proceed();

	}

	@Override
	public void read(DataReader r) {
		kind = r.readByte();
		valueMode = r.readByte();
		firstIndex = r.readShort();
		secondIndex = r.readShort();
	}
}
