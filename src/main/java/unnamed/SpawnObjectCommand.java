package unnamed;

public class SpawnObjectCommand extends Action {
    public byte flags = 0;
    public short speedParam;
    public short rangeParam;
    public int objectType;
    public short objectSubtype;
    public short[] extraData = new short[0];

    @Override
    public void execute(GameResources resources, ActionContext ctx, Continuation cont) {
        // rangeParam is used as a string index. The scaled speed is narrowed to short, so values
        // beyond its range wrap.
        SendCommandsTask cmd = new SendCommandsTask(this.objectType, this.objectSubtype, resources.getString(this.rangeParam), (short) resources.getScaled(this.speedParam), this.extraData);
        TaskRunner runner = TaskRunner.getInstance();
        runner.submit(cmd);
        cont.proceed();
    }

    @Override
    public void read(DataReader f) {
        flags = f.readByte();
        speedParam = f.readShort();
        rangeParam = f.readShort();
        objectType = f.readInt();
        objectSubtype = f.readShort();
        // Replaces the empty default array with the one read.
        extraData = f.readShortArray();
    }
}
