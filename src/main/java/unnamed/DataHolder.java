/*
 * Holds a byte array filled by read from the next bytes of a DataReader.
 */
package unnamed;

public class DataHolder {

	public byte[] data;

	public void read(DataReader reader) {
		data = reader.readBytes();
	}
}
