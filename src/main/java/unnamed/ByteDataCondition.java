/*
 * Holds a byte array read from the stream and evaluates to true while ByteMatcher.isComboHeld
 * accepts it.
 */
package unnamed;

public class ByteDataCondition extends Condition {
    /**
     * Empty until read runs.
     */
    public byte[] payload = new byte[0];

    @Override
    public boolean evaluate(GameResources resources, ActionContext ctx, Continuation continuation) {
        return ByteMatcher.isComboHeld(this.payload);
    }

    @Override
    public void read(DataReader reader) {
        this.payload = reader.readBytes();
    }
}
