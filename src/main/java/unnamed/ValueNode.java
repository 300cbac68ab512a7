/*
 * Saves and restores the value at slot index as a short: write truncates it, so 300.7 is written
 * as 300, and read stores the short back.
 */
package unnamed;

public class ValueNode extends VariableEntry {
    public ValueNode() {
    }

    @Override
    public void write(StreamUtil stream) {
        stream.writeShort((short)((int)GameResources.getInstance().getScaled(super.index)));
    }

    @Override
    public void read(DataReader reader) {
        GameResources.getInstance().setSpeedValue(super.index, reader.readShort());
    }
}
