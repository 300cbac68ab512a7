package unnamed;

/**
 * One value of PacketRegistry's table: its definition gives the value's type (the type bytes of
 * TypedValueArray: 1 int, 2 boolean, 3 and 4 short), and the value travels as the entry's id
 * plus 100, then the value, which is the form PacketRegistry.dispatch reads.
 */
public class PacketEntry {
	public short id;
	public byte type;
	public Object value;

	public PacketEntry(short id) {
		this.id = id;
	}

	public void readDefinition(DataReader r) {
		type = r.readByte();
	}

	public void readValue(DataReader r) {
		switch (type) {
			case 1:
				// Types 3 and 4 travel as a short but are held as an Integer, the form writeValue
				// casts back.
				value = new Integer(r.readInt());
				break;
			case 2:
				value = new Boolean(r.readBoolean());
				break;
			case 3:
			case 4:
				value = new Integer(r.readShort());
				break;
		}
	}

	public void writeValue(StreamUtil w) {
		// The id goes out with 100 added. Example: entry 5 is sent as 105.
		w.writeShort(id + 100);
		switch (type) {
			case 1:
				w.writeInt(((Integer)value).intValue());
				break;
			case 2:
				// The boolean goes out as a single byte, 1 or 0.
				w.writeByte(((Boolean)value).booleanValue() ? 1 : 0);
				break;
			case 3:
			case 4:
				w.writeShort(((Integer)value).intValue());
				break;
		}
	}
}
