package unnamed;

public class Base64Codec
{
	public int flags = 0;

	private static char[] alphabet;

	/**
	 * Standard Base64 alphabet: A-Z, a-z, 0-9, then '+' and '/'.
	 */
	static
	{
		alphabet = new char[64];

		byte i = 0, j = (byte) 'A', k = (byte) 'a';

		for ( ; j <= 'Z' ; j++ )
		{
			alphabet[i++] = (char) j;
		}

		for ( ; k <= 'z' ; k++ )
		{
			alphabet[i++] = (char) k;
		}

		for ( j = (byte) '0' ; j <= '9' ; j++ )
		{
			alphabet[i++] = (char) j;
		}

		alphabet[i++] = '+';
		alphabet[i++] = '/';
	}

	private static byte[] decodeTable;

	static
	{
		decodeTable = new byte[128];

		// -1 marks characters outside the alphabet, including '='.
		for ( int i = 0 ; i < decodeTable.length ; i++ )
		{
			decodeTable[i] = -1;
		}

		for ( byte i = 0 ; i < 64 ; i++ )
		{
			decodeTable[alphabet[i]] = i;
		}
	}

	private Base64Codec()
	{
	}

	public static byte[] decode( String s )
	{
		return decode( s.toCharArray() );
	}

	public static byte[] decode( char[] in )
	{
		return decode( in , 0 , in.length );
	}

	/**
	 * Decodes Base64 data. No blanks or line breaks are allowed within the Base64 encoded data.
	 * @param in the source array
	 * @param iOff the offset of where to begin decoding
	 * @param iLen the length of the region to be decoded
	 * @return the decoded data
	 * @throws IllegalArgumentException
	 *           if the input is illegal Base64 encoded data
	 */
	public static byte[] decode( char[] in , int iOff , int iLen )
	{

		if ( iLen % 4 != 0 )
		{
			throw new IllegalArgumentException( "Length of Base64 encoded input string is not a multiple of 4." );
		}
		// Trailing '=' padding is dropped before sizing. Example: 8 chars with two '=' leave 6, so
		// 6*3/4 = 4 bytes.
		while ( iLen > 0 && in[iOff + iLen - 1] == '=' )
		{
			iLen--;
		}
		int oLen = iLen * 3 / 4;
		byte[] out = new byte[oLen];
		int ip = iOff;
		int iEnd = iOff + iLen;
		int op = 0;
		while ( ip < iEnd )
		{
			int i0 = in[ip++];
			int i1 = in[ip++];
			// A missing last group character counts as 'A' (zero bits); the oLen checks stop its
			// bytes being written.
			int i2 = ip < iEnd ? in[ip++] : 'A';
			int i3 = ip < iEnd ? in[ip++] : 'A';
			// Characters above 127 are rejected before indexing the 128-entry table.
			if ( i0 > 127 || i1 > 127 || i2 > 127 || i3 > 127 ) throw new IllegalArgumentException( "Illegal character in Base64 encoded data." );
			int b0 = decodeTable[i0];
			int b1 = decodeTable[i1];
			int b2 = decodeTable[i2];
			int b3 = decodeTable[i3];
			if ( b0 < 0 || b1 < 0 || b2 < 0 || b3 < 0 ) throw new IllegalArgumentException( "Illegal character in Base64 encoded data." );
			// Four 6-bit values pack into three bytes: 24 bits split 8/8/8.
			int o0 = ( b0 << 2 ) | ( b1 >>> 4 );
			int o1 = ( ( b1 & 0xf ) << 4 ) | ( b2 >>> 2 );
			int o2 = ( ( b2 & 3 ) << 6 ) | b3;
			out[op++] = (byte) o0;
			if ( op < oLen ) out[op++] = (byte) o1;
			if ( op < oLen ) out[op++] = (byte) o2;
		}
		return out;
	}

	public static char[] encode( byte[] in )
	{
		return encode( in , 0 , in.length );
	}

	/**
	 * Encodes a byte array into Base64 format. No blanks or line breaks are inserted in the output.
	 * @param in an array containing the data bytes to be encoded
	 * @param iLen number of bytes to process in <code>in</code>
	 * @param iOff offset in <code>in</code> of first byte to process
	 * @return A character array with the Base64 encoded data
	 */
	public static char[] encode( byte[] in , int iOff , int iLen )
	{
		// Example: 4 input bytes give 6 data chars and 8 output chars with two '='.
		int oDataLen = ( iLen * 4 + 2 ) / 3; // output length without padding
		int oLen = ( (int) ( ( iLen + 2 ) / 3 ) ) * 4; // output length including padding
		char[] out = new char[oLen];
		int ip = iOff;
		int iEnd = iOff + iLen;
		int op = 0;
		while ( ip < iEnd )
		{
			// Missing trailing bytes count as zero; their chars become '=' past oDataLen.
			int i0 = in[ip++] & 0xff;
			int i1 = ip < iEnd ? in[ip++] & 0xff : 0;
			int i2 = ip < iEnd ? in[ip++] & 0xff : 0;
			int o0 = i0 >>> 2;
			int o1 = ( ( i0 & 3 ) << 4 ) | ( i1 >>> 4 );
			int o2 = ( ( i1 & 0xf ) << 2 ) | ( i2 >>> 6 );
			int o3 = i2 & 0x3f;
			out[op++] = alphabet[o0];
			out[op++] = alphabet[o1];
			out[op] = op < oDataLen ? alphabet[o2] : '=';
			op++;
			out[op] = op < oDataLen ? alphabet[o3] : '=';
			op++;
		}
		return out;
	}
};
