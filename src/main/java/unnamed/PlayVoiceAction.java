/*
 * Looks up a string by nameKey, passes it to DeviceInfo.report and then continues the action
 * chain.
 */
package unnamed;

public class PlayVoiceAction extends Action {
    public byte kind = 0;
    public short nameKey = 0;
    public String text = "<空>";

    @Override
    public void execute(GameResources resources, ActionContext context, Continuation continuation) {
        DeviceInfo.getInstance().report(resources.getString(this.nameKey));
        continuation.proceed();
    }

    @Override
    public void read(DataReader reader) {
        // One kind byte, then the key as a short.
        this.kind = reader.readByte();
        this.nameKey = reader.readShort();
    }


}
