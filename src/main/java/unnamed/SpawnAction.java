/*
 * Script action that submits a SyncGlobalDataTask to TaskRunner, built from a duration, a result
 * slot, a host string and a scaled port value, then continues the script.
 */
package unnamed;

public class SpawnAction extends Action {
	public byte mode = 0;
	public short portSlot;
	public short hostKey;
	public int duration;
	public short resultSlot;
	public CommandReader[] items = new CommandReader[0];

	@Override
	public void execute(GameResources owner, ActionContext context, Continuation continuation) {
		// hostKey selects a string from the resources and portSlot a scaled value; narrowing that
		// value to short wraps anything outside -32768 to 32767.
		SyncGlobalDataTask task = new SyncGlobalDataTask(duration, resultSlot, owner.getString(hostKey), (short)owner.getScaled(portSlot));
		TaskRunner.getInstance().submit(task);
		System.out.println("handle");
		continuation.proceed();
	}

	@Override
	public void read(DataReader r) {
		mode = r.readByte();
		portSlot = r.readShort();
		hostKey = r.readShort();
		duration = r.readInt();
		resultSlot = r.readShort();
		// A short count precedes the commands; a negative count makes the array allocation throw
		// NegativeArraySizeException.
		short length = r.readShort();
		items = new CommandReader[length];
		for (int i = 0; i < length; ++i) {
			items[i] = CommandReader.readCommand(r);
		}
	}
}
