/*
 * Looks up a string by key, logs it to standard output, hands it to PhoneDialer.dial and then
 * continues the action chain.
 */
package unnamed;

public class CallPhoneAction extends Action {
    public short phoneKey;
    public byte type = 0;

    @Override
    public void execute(GameResources resources, ActionContext context, Continuation continuation) {
        String number = resources.getString(this.phoneKey);
        System.out.println("call phone:" + number);
        PhoneDialer.dial(number);
        continuation.proceed();
    }

    @Override
    public void read(DataReader reader) {
        // The type byte precedes the key in the stream.
        this.type = reader.readByte();
        this.phoneKey = reader.readShort();
    }


}
