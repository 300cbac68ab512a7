/*
 * Save record holding a version, a level and data bytes, stored as slot 0 of the SaveStore opened
 * by key.
 */
package unnamed;

public class SaveRecord {

	public String key;

	public int version;

	public int level;

	public byte[] data;

	public void save() {
		SaveStore recordStore = SaveStore.open(key);
		StreamUtil out = new StreamUtil();
		// The write order of version, level and data must match the read order in load.
		out.writeByte(version);
		out.writeInt(level);
		out.writeBytes(data);
		recordStore.write(0, out.toByteArray());
	}

	public void setKey(String key) {
		this.key = key;
	}

	public SaveRecord() {
	}

	public SaveRecord(String key) {
		setKey(key);
	}

	/**
	 * When nothing is stored, the method returns false and leaves every field unchanged.
	 */
	public boolean load() {
		byte[] stored = SaveStore.open(key).read(0);
		boolean result;
		if (stored == null) {
			result = false;
		} else {
			DataReader reader = new DataReader(stored);
			version = reader.readByte();
			level = reader.readInt();
			data = reader.readBytes();
			result = true;
		}

		return result;
	}
}
