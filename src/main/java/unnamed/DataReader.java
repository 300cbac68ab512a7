package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;

/**
 * The game's binary reader (db.bin, save records, packets, config assets). Big-endian; floats as
 * their int bits; a boolean is one byte, nonzero meaning true; a string is an unsigned short byte
 * length then UTF-8 (as DataOutputStream.writeUTF writes plain text). Arrays and tables start with
 * a short count, and a negative count stands for null. StreamUtil writes the same format.
 * The read methods throw no checked exception; reading past the end throws
 * ArrayIndexOutOfBoundsException.
 */
public class DataReader {
	public byte[] buffer;
	public int position = 0;
	private InputStream in;

	public DataReader(byte[] data) {
		this.buffer = data;
	}

	/**
	 * Reads the whole stream at once; close() closes it.
	 */
	public DataReader(InputStream in) {
		this.in = in;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] chunk = new byte[4096];
		try {
			int n;
			while ((n = in.read(chunk)) != -1) {
				out.write(chunk, 0, n);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		this.buffer = out.toByteArray();
	}

	public void close() throws IOException {
		if (in != null) {
			in.close();
		}
	}

	/**
	 * Goes back to the first byte, so the same data can be read again.
	 */
	public void reset() {
		position = 0;
	}

	/**
	 * The read position and the length, for debug output.
	 */
	public String describe() {
		return "DataReader[position=" + position + ", length=" + buffer.length + "]";
	}

	public byte readByte() {
		return buffer[position++];
	}

	public boolean readBoolean() {
		return buffer[position++] != 0;
	}

	public short readShort() {
		int hi = buffer[position++];
		int lo = buffer[position++] & 0xff;
		return (short)((hi << 8) | lo);
	}

	public int readInt() {
		int v = 0;
		for (int i = 0; i < 4; ++i) {
			v = (v << 8) | (buffer[position++] & 0xff);
		}
		return v;
	}

	public long readLong() {
		long v = 0L;
		for (int i = 0; i < 8; ++i) {
			v = (v << 8) | (buffer[position++] & 0xffL);
		}
		return v;
	}

	public float readFloat() {
		return Float.intBitsToFloat(readInt());
	}

	/**
	 * Three floats, x, y then z, into the given vector.
	 */
	public void readVector(Vector3 v) {
		float x = readFloat();
		float y = readFloat();
		v.set(x, y, readFloat());
	}

	/**
	 * An index is stored as a short.
	 */
	public int readIndex() {
		return readShort();
	}

	public String readString() {
		int length = readShort() & 0xffff;
		String s = new String(buffer, position, length, Charset.forName("UTF-8"));
		position += length;
		return s;
	}

	public byte[] readBytes() {
		short count = readShort();
		if (count < 0) {
			return null;
		}
		byte[] result = new byte[count];
		System.arraycopy(buffer, position, result, 0, count);
		position += count;
		return result;
	}

	public short[] readShortArray() {
		short count = readShort();
		if (count < 0) {
			return null;
		}
		short[] result = new short[count];
		for (int i = 0; i < count; ++i) {
			result[i] = readShort();
		}
		return result;
	}

	public int[] readInts() {
		short count = readShort();
		if (count < 0) {
			return null;
		}
		int[] result = new int[count];
		for (int i = 0; i < count; ++i) {
			result[i] = readInt();
		}
		return result;
	}

	public float[] readFloats() {
		short count = readShort();
		if (count < 0) {
			return null;
		}
		float[] result = new float[count];
		for (int i = 0; i < count; ++i) {
			result[i] = readFloat();
		}
		return result;
	}

	public boolean[] readBooleans() {
		short count = readShort();
		if (count < 0) {
			return null;
		}
		boolean[] result = new boolean[count];
		for (int i = 0; i < count; ++i) {
			result[i] = readBoolean();
		}
		return result;
	}

	public String[] readStrings() {
		short count = readShort();
		if (count < 0) {
			return null;
		}
		String[] result = new String[count];
		for (int i = 0; i < count; ++i) {
			result[i] = readString();
		}
		return result;
	}

	/**
	 * A short count of rows, each a short array.
	 */
	public short[][] readShortMatrix() {
		short count = readShort();
		if (count < 0) {
			return null;
		}
		short[][] result = new short[count][];
		for (int i = 0; i < count; ++i) {
			result[i] = readShortArray();
		}
		return result;
	}

	/**
	 * A short count of layers, each a short count of rows, each a byte array.
	 */
	public byte[][][] readByteGrid() {
		short count = readShort();
		if (count < 0) {
			return null;
		}
		byte[][][] result = new byte[count][][];
		for (int i = 0; i < count; ++i) {
			short rows = readShort();
			if (rows < 0) {
				continue;
			}
			result[i] = new byte[rows][];
			for (int j = 0; j < rows; ++j) {
				result[i][j] = readBytes();
			}
		}
		return result;
	}

	/**
	 * Returns every byte not read yet; the reader is then at its end.
	 */
	public byte[] readRemaining() {
		byte[] result = new byte[buffer.length - position];
		System.arraycopy(buffer, position, result, 0, result.length);
		position = buffer.length;
		return result;
	}

	/**
	 * Tables of Integer entries, each entry an int.
	 */
	public DataTableSet readIntTables() {
		return readTableSet(0);
	}

	/**
	 * Tables of Boolean entries, each entry one byte.
	 */
	public DataTableSet readBoolTables() {
		return readTableSet(1);
	}

	/**
	 * Tables of Short entries, each entry a short.
	 */
	public DataTableSet readShortTables() {
		return readTableSet(2);
	}

	/**
	 * Tables of Point entries, each entry a boolean (false for a null entry) then x and y as
	 * shorts.
	 */
	public DataTableSet readTables() {
		return readTableSet(3);
	}

	/**
	 * Tables of objects (GameObject), each entry a boolean (false for a null entry) then the object
	 * as GameObject.create reads it; scripts change the entries at run time.
	 */
	public DataTableSet readPackedTables() {
		return readTableSet(4);
	}

	/**
	 * A short table count, then per table a short entry count (negative for a null table) and
	 * the entries in the given kind's form.
	 */
	private DataTableSet readTableSet(int kind) {
		short count = readShort();
		if (count < 0) {
			return null;
		}
		DataTableSet set = new DataTableSet(count);
		for (int i = 0; i < count; ++i) {
			short size = readShort();
			if (size < 0) {
				continue;
			}
			DataTable table = new DataTable(size);
			for (int j = 0; j < size; ++j) {
				switch (kind) {
					case 0:
						table.values[j] = new Integer(readInt());
						break;
					case 1:
						table.values[j] = new Boolean(readBoolean());
						break;
					case 2:
						table.values[j] = new Short(readShort());
						break;
					case 3:
						if (readBoolean()) {
							short x = readShort();
							table.values[j] = new Point(x, readShort());
						}
						break;
					case 4:
						if (readBoolean()) {
							table.values[j] = GameObject.create(this);
						}
						break;
				}
			}
			set.tables[i] = table;
		}
		return set;
	}

	/**
	 * Reads an int length then that many bytes; null when the stream ends first or fails.
	 */
	public static byte[] readPacket(InputStream in) {
		try {
			DataInputStream din = new DataInputStream(in);
			int length = din.readInt();
			byte[] data = new byte[length];
			din.readFully(data);
			return data;
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Big-endian short straight from a stream; -1 at its end.
	 */
	public static short readShortFrom(InputStream in) {
		int hi = next(in);
		int lo = next(in);
		return (short)((hi << 8) | (lo & 0xff));
	}

	/**
	 * One byte as 0 to 255; -1 at the end of the stream.
	 */
	public static short readUnsignedByteFrom(InputStream in) {
		return (short)next(in);
	}

	public static byte readByteFrom(InputStream in) {
		return (byte)next(in);
	}

	/**
	 * A failing stream reads as ended.
	 */
	private static int next(InputStream in) {
		try {
			return in.read();
		} catch (IOException e) {
			e.printStackTrace();
			return -1;
		}
	}
}
