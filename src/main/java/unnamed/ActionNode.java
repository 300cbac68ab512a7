/*
 * Looks up a piece of text from one of five sources chosen by type, stores its length as a number
 * in the game value slot named by lengthSlot, then continues the action chain. read fills type,
 * id, value and lengthSlot from the stream, and execute casts value according to type, so the two
 * must agree.
 */
package unnamed;

public class ActionNode extends Action {
    public int id;
    public Object value;
    public int lengthSlot;
    public byte type = 0;

    public ActionNode() {
    }

    @Override
    public void execute(GameResources res, ActionContext context, Continuation continuation) {
        String text = null;
        int index;
        switch(this.type) {
            // Type 0 resolves the ref against the context's object to a row of table id, and that
            // row holds a Short index into the shared string table.
            case 0:
                index = ((ValueRef)this.value).resolve(context.object);
                short stringIndex = (Short)GameResources.getInstance().dataA.getTable(this.id).get(index);
                text = GameResources.getInstance().strings[stringIndex];
                break;
            case 1:
                text = GameResources.getInstance().valueLists[this.id].getString((Integer)this.value);
                break;
            case 2:
                text = Assets.current.getVariables().getString(this.id);
                break;
            case 3:
                text = context.object.getVariables().getString(this.id);
                break;
            // The scaled value at slot id is truncated to an int and used as a string index. Types
            // outside 0 to 4 leave text null.
            case 4:
                text = GameResources.getInstance().strings[(int)GameResources.getInstance().getScaled(this.id)];
        }

        // A missing text stores 0; for example, the text "HELLO" stores 5.
        if (text == null) {
            GameResources.getInstance().setSpeedValue(this.lengthSlot, 0.0F);
        } else {
            GameResources.getInstance().setSpeedValue(this.lengthSlot, text.length());
        }

        // proceed runs in every case, after the slot has been written.
        continuation.proceed();
    }

    @Override
    public void read(DataReader reader) {
        // The read order must stay type, id, type-specific value, lengthSlot, and the value types
        // must match the casts in execute. Types 2 and 3 read an int that execute does not use.
        this.type = reader.readByte();
        this.id = reader.readInt();
        // Type 4 and any other type read no value, which leaves value null.
        switch(this.type) {
            case 0:
                this.value = new ValueRef();
                ((ValueRef)this.value).read(reader);
                break;
            case 1:
                this.value = new Integer(reader.readInt());
                break;
            case 2:
                this.value = new Integer(reader.readInt());
                break;
            case 3:
                this.value = new Integer(reader.readInt());
        }

        this.lengthSlot = reader.readInt();
    }
}
