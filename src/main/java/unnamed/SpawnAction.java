package unnamed;

public class SpawnAction extends Action {
	public byte mode = 0;
	public short sourceKey;
	public short targetKey;
	public int spawnId;
	public short offsetX;
	public CommandReader[] items = new CommandReader[0];

	@Override
	public void execute(GameResources owner, ActionContext context, Continuation continuation) {
		// continuation.next runs right after submitting, without waiting for the task.
		SyncGlobalDataTask task = new SyncGlobalDataTask(spawnId, offsetX, owner.getString(targetKey), (short)owner.getScaled(sourceKey));
		TaskRunner.getInstance().submit(task);
		System.out.println("handle");
		continuation.proceed();
	}

	/**
	 * Field order must match the data; items is a short count followed by that many commands.
	 */
	@Override
	public void read(DataReader r) {
		mode = r.readByte();
		sourceKey = r.readShort();
		targetKey = r.readShort();
		spawnId = r.readInt();
		offsetX = r.readShort();
		short length = r.readShort();
		items = new CommandReader[length];
		for (int i = 0; i < length; ++i) {
			items[i] = CommandReader.readCommand(r);
		}
	}
}
