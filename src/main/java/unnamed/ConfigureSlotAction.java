/*
 * Looks up four strings by their keys and passes them with the amount to SoundPlayer.playSound,
 * then continues the action chain at once.
 */
package unnamed;

public class ConfigureSlotAction extends Action {
    public byte type = 0;
    public short firstKey;
    public short secondKey;
    public short thirdKey;
    public short fourthKey;
    public short amount;

    @Override
    public void execute(GameResources resources, ActionContext context, Continuation continuation) {
        String left = resources.getString(this.firstKey);
        String right = resources.getString(this.secondKey);
        String top = resources.getString(this.thirdKey);
        String center = resources.getString(this.fourthKey);
        SoundPlayer.getInstance().playSound(left, right, top, center, this.amount);
        continuation.proceed();
    }

    @Override
    public void read(DataReader reader) {
        // The stream holds one type byte, then the four keys and the amount as shorts; reading in
        // any other order would misassign every later value.
        this.type = reader.readByte();
        this.firstKey = reader.readShort();
        this.secondKey = reader.readShort();
        this.thirdKey = reader.readShort();
        this.fourthKey = reader.readShort();
        this.amount = reader.readShort();
    }
}
