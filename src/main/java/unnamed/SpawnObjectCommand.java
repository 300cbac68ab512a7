package unnamed;

public class SpawnObjectCommand extends Action {
    public byte flags = 0;
    public short portSlot;
    public short hostKey;
    public int duration;
    public short resultSlot;
    public short[] commands = new short[0];

    @Override
    public void execute(GameResources resources, ActionContext ctx, Continuation cont) {
        // hostKey is a string index. The scaled port is narrowed to short, so values beyond its
        // range wrap.
        SendCommandsTask cmd = new SendCommandsTask(this.duration, this.resultSlot, resources.getString(this.hostKey), (short) resources.getScaled(this.portSlot), this.commands);
        TaskRunner.getInstance().submit(cmd);
        cont.proceed();
    }

    @Override
    public void read(DataReader f) {
        flags = f.readByte();
        portSlot = f.readShort();
        hostKey = f.readShort();
        duration = f.readInt();
        resultSlot = f.readShort();
        // Replaces the empty default array with the one read.
        commands = f.readShortArray();
    }
}
