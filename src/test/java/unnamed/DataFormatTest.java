/*
 * Each test writes values with StreamUtil, or with a codec or registry, and reads them back
 * through the matching reader. It checks that nothing shifts or is lost on the way, including null
 * and empty arrays, missing tables, cut-off streams and Base64 tail lengths.
 */
package unnamed;

import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import org.junit.Test;

/**
 * The game's binary format: what StreamUtil writes (saves, packets, network messages) DataReader
 * reads back, and the codecs.
 */
public class DataFormatTest {

	@Test
	public void streamUtilWritesWhatDataReaderReads() {
		StreamUtil out = new StreamUtil();
		out.writeByte(-3);
		out.writeShort(-2);
		out.writeInt(70000);
		out.writeString("zjcs3d2");
		out.writeBytes(new byte[] { 1, 2, 3 });
		// A null byte array and a null boolean array are both written; each reads back as null
		// rather than as an empty array.
		out.writeBytes(null);
		out.write(new float[] { 0.5f, -1f });
		out.write((boolean[])null);
		DataReader in = new DataReader(out.toByteArray());
		assertEquals(-3, in.readByte());
		assertEquals(-2, in.readShort());
		assertEquals(70000, in.readInt());
		assertEquals("zjcs3d2", in.readString());
		assertArrayEquals(new byte[] { 1, 2, 3 }, in.readBytes());
		assertNull(in.readBytes());
		assertArrayEquals(new float[] { 0.5f, -1f }, in.readFloats(), 0f);
		assertNull(in.readBooleans());
		// The position reaching the buffer's end shows every written byte was consumed. Reset then
		// returns to the first byte.
		assertEquals(in.buffer.length, in.position);
		in.reset();
		assertEquals(-3, in.readByte());
	}

	@Test
	public void tablesKeepNullAndEmptyTables() {
		// Three tables: table 1 is left null and table 2 is empty, so the read must keep apart a
		// missing table and an empty one.
		DataTableSet set = new DataTableSet(3);
		set.tables[0] = new DataTable();
		set.tables[0].add(new Integer(7));
		set.tables[0].add(new Integer(-1));
		set.tables[2] = new DataTable();
		StreamUtil out = new StreamUtil();
		out.writeIntTables(set);
		DataTableSet read = new DataReader(out.toByteArray()).readIntTables();
		assertEquals(3, read.size());
		assertEquals(2, read.getTable(0).size);
		assertEquals(new Integer(-1), read.getTable(0).get(1));
		assertNull(read.getTable(1));
		assertEquals(0, read.getTable(2).size);
	}

	@Test
	public void settingPastTheEndGrowsWithTheDefault() {
		DataTable table = new DataTable();
		table.defaultValue = new Integer(5);
		// Setting index 2 on an empty table grows it to size 3, filling indices 0 and 1 with the
		// default 5.
		table.set(2, new Integer(9));
		assertEquals(3, table.size);
		assertEquals(new Integer(5), table.get(0));
		assertEquals(new Integer(9), table.get(2));
		table.clear();
		assertEquals(0, table.size);
	}

	@Test
	public void packetsAreLengthPrefixed() throws IOException {
		ByteArrayOutputStream stream = new ByteArrayOutputStream();
		StreamUtil.writePacket(stream, new byte[] { 4, 5 });
		byte[] framed = stream.toByteArray();
		assertArrayEquals(new byte[] { 4, 5 }, DataReader.readPacket(new ByteArrayInputStream(framed)));
		// A stream that ends inside the packet gives null.
		byte[] cut = new byte[framed.length - 1];
		System.arraycopy(framed, 0, cut, 0, cut.length);
		assertNull(DataReader.readPacket(new ByteArrayInputStream(cut)));
		// An empty stream gives -1, the same end marker InputStream.read uses.
		assertEquals(-1, DataReader.readUnsignedByteFrom(new ByteArrayInputStream(new byte[0])));
	}

	@Test
	public void networkMessageLayout() {
		SerializedMessage message = new SerializedMessage();
		message.setContents("global", (byte)0, 12);
		DataReader in = new DataReader(message.toBytes());
		// The message reads back in this order: a short 1, the byte, the name and then the int.
		assertEquals(1, in.readShort());
		assertEquals(0, in.readByte());
		assertEquals("global", in.readString());
		assertEquals(12, in.readInt());
	}

	@Test
	public void base64RoundTripsEveryTailLength() {
		// Lengths 0 to 7 cover every remainder of 0, 1 or 2 bytes. The length n maps to (n + 2) /
		// 3 * 4 characters, so 4 bytes give 8. The bytes i * 77 - 100 include negative values.
		for (int n = 0; n <= 7; n++) {
			byte[] data = new byte[n];
			for (int i = 0; i < n; i++) {
				data[i] = (byte)(i * 77 - 100);
			}
			char[] text = Base64Codec.encode(data);
			assertEquals((n + 2) / 3 * 4, text.length);
			assertArrayEquals(data, Base64Codec.decode(text));
		}
		// The test expects "Ma" to encode as "TWE=", as standard Base64 encodes it.
		assertEquals("TWE=", new String(Base64Codec.encode("Ma".getBytes())));
	}

	@Test(expected = IllegalArgumentException.class)
	public void base64RejectsALengthNotAMultipleOfFour() {
		Base64Codec.decode("TWE");
	}

	@Test
	public void cipherOutputIsBase64OfTheCipherBytes() throws Exception {
		// Both calls use the UTF-8 bytes, so the string form must decode to exactly the byte
		// cipher's output.
		byte[] expected = BlockCipher.encryptBytes("level 12".getBytes("UTF-8"), "key".getBytes("UTF-8"));
		String text = BlockCipher.encryptString("level 12", "key");
		assertArrayEquals(expected, Base64Codec.decode(text));
	}

	@Test
	public void base64EncoderBreaksLinesAfter57Bytes() {
		// 60 bytes: the first 57 make 76 characters (57 / 3 * 4) on the first line, and the
		// remaining 3 zero bytes make "AAAA" on the next line.
		String text = new Base64Encoder().encode(new byte[60]);
		String[] lines = text.split("\r?\n");
		assertEquals(2, lines.length);
		assertEquals(76, lines[0].length());
		assertEquals("AAAA", lines[1]);
	}

	@Test
	public void packetValuesTravelByIdPlus100() {
		StreamUtil table = new StreamUtil();
		table.writeShort(2);
		table.writeByte(1);
		table.writeByte(2);
		PacketRegistry registry = new PacketRegistry();
		registry.readTable(new DataReader(table.toByteArray()));
		// -40000 lies outside the short range, so the int must travel whole.
		registry.entries[0].value = new Integer(-40000);
		registry.entries[1].value = Boolean.TRUE;
		// Entry 1 is sent before entry 0. Each dispatch reads one message and sets the entry it
		// names, so order alone does not decide which entry is set.
		byte[] sent = registry.serialize(new short[] { 1, 0 });
		PacketRegistry other = new PacketRegistry();
		other.readTable(new DataReader(table.toByteArray()));
		DataReader in = new DataReader(sent);
		other.dispatch(in);
		other.dispatch(in);
		assertEquals(Boolean.TRUE, other.entries[1].value);
		assertEquals(new Integer(-40000), other.entries[0].value);
	}
}
