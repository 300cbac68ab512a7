/*
 * Script action that reads a kind, a message and a position; on execute it passes the message to
 * the native bridge with y before x, then continues.
 */
package unnamed;

public class ShowMessageAction extends Action {
	public byte kind = 0;
	public String message;
	public short x;
	public short y;
	
	@Override
	public void execute(GameResources resources, ActionContext context, Continuation continuation) {
		NativeBridge.getIns().show(this.message, this.y, this.x);
		continuation.proceed();
	}

	@Override
	public void read(DataReader r) {
		this.kind = r.readByte();
		this.message = r.readString();
		this.x = r.readShort();
		this.y = r.readShort();
	}
}
