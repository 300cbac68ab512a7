/*
 * In mode 0, copies the flag of Assets.current into the boolean slot. Other modes, or no current
 * Assets, change nothing, and the chain always continues.
 */
package unnamed;

public class StoreValueAction extends Action {
    public byte mode = 0;
    public int slot;
    public int sourceIndex;

    @Override
    public void execute(GameResources resources, ActionContext context, Continuation continuation) {
        if (Assets.current != null) {
            switch (this.mode) {
                case 0:
                    // slot must lie within boolA, or the write throws.
                    resources.boolA[this.slot] = Assets.current.getFlag();
                    break;
            }
        }
        continuation.proceed();
    }

    @Override
    public void read(DataReader reader) {
        this.mode = reader.readByte();
        this.slot = reader.readShort();
        this.sourceIndex = reader.readShort();
    }
}
