/*
 * encode joins separately built parts: the signature bytes, then IHDR, IDAT and IEND chunks, each
 * wrapped by chunk with its length, type and CRC-32. scanlines lays the pixels out as rows.
 * zlibStore wraps those rows in a zlib stream, using writeStoredBlock and adler32, before they
 * become the data chunk. The CRC table is shared by all calls and built on first use.
 */
package unnamed;

import com.badlogic.gdx.graphics.Pixmap;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Encodes a Pixmap as a PNG whose image data is stored in uncompressed deflate blocks.
 */
public class PngEncoder {
    static int[] crcTable = null;

    private PngEncoder() {
    }

    private static int updateCrc(int crc, byte[] data) {
        int res = crc;
        if (crcTable == null) {
            initCrcTable();
        }
        for (byte aData : data) {
            // Table-driven CRC-32 step. The XOR sign-extends the signed byte, but masking with
            // 0xff keeps the index within 0..255.
            res = crcTable[(res ^ aData) & 0xff] ^ res >>> 8;
        }
        return res;
    }

    private static void writeStoredBlock(DataOutputStream out, boolean last, byte[] data, int offset, char len) throws IOException {
        // Stored deflate block: the first byte is 1 only for the last block, then come the length
        // and its one's complement, each low byte first, then the raw bytes.
        out.writeByte((byte) (last ? 1 : 0));
        out.writeByte((byte) (len & 0xff));
        out.writeByte((byte) ((len & 0xff00) >> 8));
        out.writeByte((byte) (~len & 0xff));
        out.writeByte((byte) ((~len & 0xff00) >> 8));
        out.write(data, offset, len);

    }

    private static byte[] endChunk() throws IOException {
        return chunk("IEND", new byte[]{});
    }

    private static byte[] headerChunk(int width, int height) throws IOException {
        ByteArrayOutputStream bo = new ByteArrayOutputStream(13);
        DataOutputStream out = new DataOutputStream(bo);
        out.writeInt(width); // image width
        out.writeInt(height); // image height
        out.writeByte(8); // bit depth
        out.writeByte(6); // colour type
        out.writeByte(0); // compression method
        out.writeByte(0); // filter method
        out.writeByte(0); // interlace method
        return chunk("IHDR", bo.toByteArray());
    }

    public static byte[] encode(Pixmap pixmap) throws IOException {

        byte[] header = new byte[]{-119, 80, 78, 71, 13, 10, 26, 10};
        byte[] hdr = headerChunk(pixmap.getWidth(), pixmap.getHeight());
        byte[] dat = scanlines(pixmap);
        byte[] end = endChunk();
        ByteArrayOutputStream bo = new ByteArrayOutputStream(header.length + hdr.length + dat.length + end.length);
        bo.write(header);
        bo.write(hdr);
        bo.write(dat);
        bo.write(end);
        return bo.toByteArray();
    }

    private static byte[] chunk(String type, byte[] data) throws IOException {

        ByteArrayOutputStream bo = new ByteArrayOutputStream(data.length + 12);
        DataOutputStream out = new DataOutputStream(bo);
        out.writeInt(data.length);
        byte[] typeBytes = new byte[4];
        for (int i = 0; i < 4; i++) {
            typeBytes[i] = (byte) type.charAt(i);

        }
        out.write(typeBytes);
        out.write(data);

        // The CRC covers the type and the data but not the length; it starts from all ones and is
        // inverted at the end.
        int crc = updateCrc(-1, typeBytes);
        out.writeInt(~updateCrc(crc, data));


        return bo.toByteArray();
    }

    private static byte[] zlibStore(byte[] input) throws IOException {
        ByteArrayOutputStream bo = new ByteArrayOutputStream(input.length + 6 + (input.length / 0x7d00) * 5);
        DataOutputStream out = new DataOutputStream(bo);
        // Read together, the two header bytes form 0x081d = 2077 = 31 x 67, a multiple of 31 as
        // zlib requires of its header.
        out.writeByte(8);
        out.writeByte(0x1d);

        int len, off;
        // Full blocks of 32000 bytes go out while more than that remains, then the rest goes as
        // the last block. For example, 70000 bytes give blocks of 32000, 32000 and 6000, while
        // exactly 32000 bytes give one last block.
        for (off = 0; (len = input.length - off) > 32000; off += 32000) {
            writeStoredBlock(out, false, input, off, (char) 0x7d00);
        }
        writeStoredBlock(out, true, input, off, (char) len);
        out.writeInt(adler32(input));

        return bo.toByteArray();
    }

    private static int adler32(byte[] input) {
        int a = 1, b = 0;

        for (int i = 0; i < input.length; i++) {
            // Bytes are taken as unsigned 0..255, and both sums are reduced mod 65521 at every
            // step so neither can overflow. For the single byte 1, a = 2 and b = 2, giving
            // 0x00020002.
            int c = (input[i] >= 0) ? input[i] : input[i] + 256;
            a = (a + c) % 65521;
            b = (b + a) % 65521;
        }
        return (b << 16) + a;
    }

    private static void initCrcTable() {
        crcTable = new int[256];

        for (int n = 0; n < 256; n++) {
            int c = n;
            for (int k = 0; k < 8; k++) {
                if ((c & 1) > 0) {
                    c = 0xedb88320 ^ (c >>> 1);
                } else {
                    c >>>= 1;
                }
            }
            crcTable[n] = c;
        }

    }


    private static byte[] scanlines(Pixmap pixmap) throws IOException {

        int idx = 0;
        int h = pixmap.getHeight();
        int w = pixmap.getWidth();
        // Each row is one filter-type byte, 0 for no filtering, followed by four bytes per pixel.
        byte[] raw = new byte[4 * (w * h) + h];
        int p;
        for (int y = 0; y < h; y++) {
            raw[idx++] = 0;

            for (int x = 0; x < w; x++) {
                p = pixmap.getPixel(x, y);
                p &= ~0;
                // Pixmap.getPixel returns RGBA8888, so the bytes come out red, green, blue, alpha,
                // from the highest byte down.
                raw[idx++] = (byte) ((p >> 24) & 0xff);
                raw[idx++] = (byte) ((p >> 16) & 0xff);
                raw[idx++] = (byte) ((p >> 8) & 0xff);
                raw[idx++] = (byte) ((p >> 0) & 0xff);
            }
        }
        return chunk("IDAT", zlibStore(raw));
    }

}
