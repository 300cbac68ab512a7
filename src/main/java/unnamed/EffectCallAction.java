/*
 * Spawns an effect through the EffectManager singleton and then continues the action chain. read
 * fills the fields from a stream, and execute turns each of the ten slot fields into an integer
 * argument by reading that slot's scaled value.
 */
package unnamed;

public class EffectCallAction extends Action {
	public int layer, mode, effectId, flags, xSlot, ySlot, slot2, slot3, slot4, slot5,
			slot6, slot7, slot8, slot9;

	@Override
	public void execute(GameResources resources, ActionContext cxt, Continuation cont) {
		int x = (int) resources.getScaled(xSlot);
		int y = (int) resources.getScaled(ySlot);
		int a2 = (int) resources.getScaled(slot2);
		int a3 = (int) resources.getScaled(slot3);
		int a4 = (int) resources.getScaled(slot4);
		int a5 = (int) resources.getScaled(slot5);
		int a6 = (int) resources.getScaled(slot6);
		int a7 = (int) resources.getScaled(slot7);
		int a8 = (int) resources.getScaled(slot8);
		int a9 = (int) resources.getScaled(slot9);
		EffectManager.getInstance().spawn(layer, effectId, x, y, a2, a3, a4,
				a5, a6, a7, a8, a9, flags);
		cont.proceed();
	}

	@Override
	public void read(DataReader br) {
		// mode is read and stored, but execute does not pass it on; the read order here fixes the
		// stream layout.
		mode = br.readByte();
		layer = br.readShort();
		effectId = br.readShort();
		xSlot = br.readShort();
		ySlot = br.readShort();
		slot2 = br.readShort();
		slot3 = br.readShort();
		slot4 = br.readShort();
		slot5 = br.readShort();
		slot6 = br.readShort();
		slot7 = br.readShort();
		slot8 = br.readShort();
		slot9 = br.readShort();
		flags = br.readShort();
	}
}
