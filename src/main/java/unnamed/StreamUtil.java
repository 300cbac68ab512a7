/*
 * Collects values in memory through a DataOutputStream, one write per call, in the order the
 * reader takes them back out. Each IOException is printed and swallowed, so callers never see one,
 * except from writePacket. Arrays and table sets put a short count before their elements, and -1
 * when the array or set is null.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Writer of the format that DataReader reads (big-endian; a short count before arrays and tables,
 * -1 for null), collected in memory for toByteArray().
 */
public class StreamUtil {
	private ByteArrayOutputStream bytes = new ByteArrayOutputStream();
	/**
	 * out wraps bytes, so every write lands in bytes, and toByteArray returns everything written
	 * so far while writing can go on.
	 */
	private DataOutputStream out = new DataOutputStream(bytes);

	public byte[] toByteArray() {
		return bytes.toByteArray();
	}

	public void writeByte(int value) {
		try {
			out.writeByte(value);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public void writeShort(int value) {
		try {
			// Only the low 16 bits are written, so 70000 comes out as 4464.
			out.writeShort(value);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public void writeInt(int value) {
		try {
			out.writeInt(value);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * As DataReader.readString reads it.
	 */
	public void writeString(String value) {
		try {
			// writeUTF puts a two-byte byte count before modified UTF-8. A null value throws
			// NullPointerException, which this catch does not take.
			out.writeUTF(value);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * As DataReader.readBytes reads them.
	 */
	public void writeBytes(byte[] values) {
		try {
			if (values == null) {
				// -1 goes out as 0xFFFF, which differs from the 0 written for an empty array.
				out.writeShort(-1);
				return;
			}
			out.writeShort(values.length);
			out.write(values);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public void write(float[] values) {
		try {
			if (values == null) {
				out.writeShort(-1);
				return;
			}
			out.writeShort(values.length);
			for (int i = 0; i < values.length; ++i) {
				// Each float takes four bytes of raw bits, so three floats take 2 + 12 = 14 bytes.
				out.writeInt(Float.floatToIntBits(values[i]));
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public void write(boolean[] values) {
		try {
			if (values == null) {
				out.writeShort(-1);
				return;
			}
			out.writeShort(values.length);
			for (int i = 0; i < values.length; ++i) {
				out.writeBoolean(values[i]);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * As DataReader.readIntTables reads them.
	 */
	public void writeIntTables(DataTableSet set) {
		writeTables(set, false);
	}

	/**
	 * As DataReader.readBoolTables reads them.
	 */
	public void writeBoolTables(DataTableSet set) {
		writeTables(set, true);
	}

	private void writeTables(DataTableSet set, boolean bools) {
		try {
			if (set == null) {
				out.writeShort(-1);
				return;
			}
			out.writeShort(set.size());
			for (int i = 0; i < set.size(); ++i) {
				DataTable table = set.tables[i];
				// A null table writes -1 in place of its count, so the set's count still matches
				// the entries that follow.
				if (table == null) {
					out.writeShort(-1);
					continue;
				}
				out.writeShort(table.size);
				for (int j = 0; j < table.size; ++j) {
					if (bools) {
						// Each cell is cast to the chosen type, so a cell of the other type throws
						// ClassCastException, which is not caught here.
						out.writeBoolean(((Boolean)table.get(j)).booleanValue());
					} else {
						out.writeInt(((Integer)table.get(j)).intValue());
					}
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Writes an int length then the bytes, as DataReader.readPacket reads them.
	 */
	public static void writePacket(OutputStream stream, byte[] data) throws IOException {
		// Writes straight to the caller's stream rather than the buffer. It flushes, leaves the
		// stream open and lets IOException propagate.
		DataOutputStream dout = new DataOutputStream(stream);
		dout.writeInt(data.length);
		dout.write(data);
		dout.flush();
	}
}
