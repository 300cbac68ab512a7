/*
 * Single lazily created registry of PacketEntry objects; readTable must run first to build them,
 * and dispatch and serialize then use them.
 */
package unnamed;

public class PacketRegistry {
	static PacketRegistry instance;

	public PacketEntry[] entries;
	
	
	public static PacketRegistry getInstance() {
		if (instance == null) {
			instance = new PacketRegistry();
		}
		return instance;
	}
	
	public void dispatch(DataReader r) {
		short id = r.readShort();
		// Ids start at 100, so id 103 reaches entries[3]; unknown ids, or no table yet, are
		// ignored.
		int index = id - 100;
		if (entries == null || index < 0 || index >= entries.length) {
			return;
		}
		entries[index].readValue(r);
	}

	public byte[] serialize(short[] ids) {
		StreamUtil w = new StreamUtil();
		for(int i = 0; i< ids.length; i++) {
			entries[ids[i]].writeValue(w);
		}
		return w.toByteArray();
	}


	public void readTable(DataReader r) {
		int len = r.readShort();
		entries = new PacketEntry[len];
		for(int i = 0; i< entries.length; i++) {
			// Each entry is given its own table position as its id.
			entries[i] = new PacketEntry((short)i); 
			entries[i].readDefinition(r);
		}
	}
	
	
}
