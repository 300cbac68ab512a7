package unnamed;

public class ConditionalAction2 extends Condition {

	public byte byteB;
	public byte byteA = 0;
	
	public short shortB;
	public short shortA;
	
	@Override
	public void read(DataReader packet) {
		// Read order byteA, byteB, shortA, shortB must match the packet.
		this.byteA = packet.readByte();
		this.byteB = packet.readByte();
		this.shortA = packet.readShort();
		this.shortB = packet.readShort();
	}
	
	@Override
	public boolean evaluate(GameResources gameResources, ActionContext context, Continuation continuation) {
		
		Assets assets = Assets.current;
		
		// With no Assets instance the condition fails. Otherwise the registry decides, using byteB
		// and the scaled shorts.
		if(assets != null) {

			return assets.getRegistry().check(this.byteB, gameResources.getScaled(this.shortA), gameResources.getScaled(this.shortB));
		} else {
			return false;
		}
	}
}
