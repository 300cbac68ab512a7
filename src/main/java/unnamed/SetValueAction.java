/*
 * Resolves a short value from source against the acting object and stores it in one of five places
 * chosen by kind, then continues the chain. read fixes the stream layout: kind, then the target
 * slot, then an extra index (a ValueRef for kind 0, an int for kinds 1 to 3, none for kind 4), and
 * last the source.
 */
package unnamed;

public class SetValueAction extends Action {
    public int targetSlot;
    public byte kind = 0;
    public Object value;
    public ValueRef source;

    @Override
    public void execute(GameResources resources, ActionContext cxt, Continuation cont) {
        // The resolved value is narrowed to short, so larger values wrap; e.g. 40000 becomes
        // -25536.
        short v = (short) source.resolve(cxt.object);
        switch (kind) {
            case 1:
                // Kind 1 writes into the value list at targetSlot, at the int index stored by
                // read.
                GameResources.getInstance().valueLists[targetSlot].setInt(((Integer) value).intValue(), v);
                break;
            case 2:
                Assets.current.getVariables().setInt(targetSlot, v);
                break;
            case 3:
                cxt.object.getVariables().setInt(targetSlot, v);
                break;
            case 4:
                GameResources.getInstance().setSpeedValue(targetSlot, v);
                break;
            case 0:
                int idx = ((ValueRef) value).resolve(cxt.object);
                // Kind 0 resolves the index through the ValueRef that was read for this
                // action.
                GameResources.getInstance().dataA.getTable(targetSlot).set(idx, new Short(v));
        }
        cont.proceed();
    }

    @Override
    public void read(DataReader br) {
        kind = br.readByte();
        targetSlot = br.readInt();
        switch (kind) {
            case 0:
                value = new ValueRef();
                ((ValueRef) value).read(br);
                break;
            case 1:
                value = new Integer(br.readInt());
                break;
            case 2:
                value = new Integer(br.readInt());
                break;
            case 3:
                value = new Integer(br.readInt());
                break;
        }
        source = new ValueRef();
        source.read(br);
    }
}
