package unnamed;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Base64 as a StreamEncoder: 3 bytes a block, 57 bytes (76 characters) a line, each block coded
 * by Base64Codec with '=' padding.
 */
public class Base64Encoder extends StreamEncoder {

	protected int blockSize() {
		return 3;
	}

	protected int bytesPerLine() {
		// 57 bytes is 19 blocks of 3, which code to 19 times 4, 76 characters.
		return 57;
	}

	protected void encodeBlock(OutputStream aStream, byte buf[], int off, int len) throws IOException {
		// A short last block (len 1 or 2) is handed on as it is, for Base64Codec to pad.
		char[] chars = Base64Codec.encode(buf, off, len);
		for (int i = 0; i < chars.length; i++) {
			aStream.write(chars[i]);
		}
	}
}
