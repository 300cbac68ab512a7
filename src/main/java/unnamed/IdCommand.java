/*
 * Reads a byte kind and a short value, and on execute passes the value to Clock2.update before
 * continuing the action chain.
 */
package unnamed;

public class IdCommand extends Action {
    public int value;
    public int kind = 0;

    @Override
    public void execute(GameResources resources, ActionContext ctx, Continuation cont) {
        Clock2.update(value);
        cont.proceed();
    }

    @Override
    public void read(DataReader f) {
        kind = f.readByte();
        value = f.readShort();
    }
}
