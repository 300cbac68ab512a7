package unnamed;

public class ConditionalAction2 extends Condition {

	public byte kind;
	public byte byteA = 0;
	
	public short ySlot;
	public short xSlot;
	
	@Override
	public void read(DataReader packet) {
		// Read order byteA, kind, xSlot, ySlot must match the packet.
		this.byteA = packet.readByte();
		this.kind = packet.readByte();
		this.xSlot = packet.readShort();
		this.ySlot = packet.readShort();
	}
	
	@Override
	public boolean evaluate(GameResources gameResources, ActionContext context, Continuation continuation) {
		
		Assets assets = Assets.current;
		
		// With no Assets instance the condition fails. Otherwise the registry decides, using kind
		// and the scaled shorts.
		if(assets != null) {

			return assets.getRegistry().check(this.kind, gameResources.getScaled(this.xSlot), gameResources.getScaled(this.ySlot));
		} else {
			return false;
		}
	}
}
