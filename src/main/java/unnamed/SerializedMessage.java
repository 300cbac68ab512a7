/*
 * setContents stores a label, kind and level. toBytes writes them as a short 1, the kind byte, the
 * label and the level int, in that order.
 */
package unnamed;

public class SerializedMessage extends CommandReader {
    public byte revision = 0;
    byte kind;
    int level;
    String label;

    public void setContents(String label, byte kind, int level) {
        this.label = label;
        this.kind = kind;
        this.level = level;
    }

    public byte[] toBytes() {
        StreamUtil s = new StreamUtil();
        s.writeShort(1);
        s.writeByte(this.kind);
        s.writeString(this.label);
        s.writeInt(this.level);
        return s.toByteArray();
    }


}
