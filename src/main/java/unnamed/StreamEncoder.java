package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;

/**
 * Encodes a byte stream line by line. Subclasses define block and line sizes and block encoding,
 * and can add a line prefix, a line suffix and a trailer.
 */
public abstract class StreamEncoder {

	/**
     * Print stream wrapping the current output.
     */
    protected PrintStream out;
	
	/**
	 * Defines the number of bytes that make up a block. (Subclasses
	 * implement.)
	 */
	protected abstract int blockSize();
	
	/**
	 * Reads bytes from an input stream.  Will only return fewer
	 * than the requested number of bytes if the end of stream is
	 * reached.
	 * @param is the input stream
	 * @param dest the destination array
	 * @return the number of bytes read, zero only if the stream end
	 *		   has been reached
	 */
	protected int readBlock(InputStream is, byte dest[]) throws IOException
	{
	    int i = 0, val = 0;
	
	    for (i = 0; i < dest.length; i++) {
	    val = is.read();
	    if (val == -1) // EOF
	        break;
	    dest[i] = (byte) val;
	    }
	
	    return i;
	}

	/**
	 * Defines the prefix for each line.
	 */
	protected void writeLineStart(OutputStream aStream, int aLength) { }

	/**
	 * Defines the suffix for each line.
	 */
	protected void writeLineEnd(OutputStream aStream) { out.println(); }

	/**
	 * Defines the number of bytes encoded per line.
	 */
	protected abstract int bytesPerLine();

	/**
	 * Knows how to encode an integral number of blocks.
	 * Buf has length bytesPerline.
	 * Implementations of this method need not be aware of line
	 * length.
	 */
	protected abstract void encodeBlock(OutputStream aStream, byte buf[], int off, int len) throws IOException ;
	
	/**
	 * Defines the suffix written after the last line.
	 */
	protected void writeEnd(OutputStream aStream) { }



	/**
	 * Encodes the given bytes and returns the result as an ISO-8859-1 string.
	 */
	public String encode(byte[] content) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ByteArrayInputStream in = new ByteArrayInputStream(content);
		try {
			encodeStream(in, out);
			return out.toString("8859_1");
		} catch (Exception ex) {
			// Any failure, including the charset lookup, surfaces as an Error.
			throw new Error("CharacterEncoder.encode internal error");
		}
	}
	
	/**
	 * Encodes all bytes read from the input stream into the output
	 * stream, one line of bytesPerLine() bytes at a time.
	 */
	public void encodeStream(InputStream aStream, OutputStream bStream) throws IOException {
		byte buffer[] = new byte[bytesPerLine()];
		int i, nBytes;

		// Must come before the loop, because the default writeLineEnd prints through out.
		setOutput(bStream);
		
		for(;;) {
			nBytes = readBlock(aStream, buffer);
	
			if(nBytes == 0)
				break;
		
			writeLineStart(bStream, nBytes);

			// The last block of a line may be short. With blockSize 3 and 43 bytes there are 14
			// full blocks, then one of 1 byte.
			for(i=0 ; i < nBytes ; i += blockSize()) {
				if (i + blockSize() <= nBytes)
					encodeBlock(bStream, buffer, i, blockSize());
				else
					encodeBlock(bStream, buffer, i, nBytes - i);
			}

			// A short line ends the input without a line end, while a full last line still gets
			// one. With bytesPerLine 57 and 100 bytes, a 57-byte line with its end is followed by
			// 43 bytes without. Empty input writes only writeEnd.
			if(nBytes < bytesPerLine()) {
				break;
			} else {
				writeLineEnd(bStream);
			}
		}

		writeEnd(bStream);
	}

    /**
     * Sets the output stream.
     */
    protected void setOutput(OutputStream aStream) {
        out = new PrintStream(aStream);
    }
}
