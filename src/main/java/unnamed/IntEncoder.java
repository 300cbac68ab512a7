package unnamed;

/**
 * Encodes and decodes integers of less than 30 bits. The encoded value carries a
 * copy of its two lowest bits, which is checked on decoding.
 */
public class IntEncoder
{
	public static int keyA = 342363;
	public static int keyB = -342364;
	
	/**
	 * Encodes the specified value; if the value does not fit within the range of an
	 * unsigned integer of 30 bits, the result may be corrupt.
	 * @param value the value to encode
	 * @return encoded value
	 */
	public static int encode(int value)
	{
		// Copies the two low bits into bits 30-31: 5 becomes 0x40000005. Inputs of 30 bits or more
		// overlap that copy.
		value = (value << 30) | value;
		return scramble(value);
	}
	
	// bitwise mix of the value with both keys
	private static int scramble(int value)
	{
		// keyB is ~keyA, so this equals value ^ keyA and is its own inverse.
		return (value & keyB) + ~((value & keyA) | keyB);
	}
	
	/**
	 * Decodes the specified value; if the value was not produced by {@link #encode(int)},
	 * the return value may be invalid.
	 * @param value encoded value
	 * @return decoded value, or -1 if the decoding failed
	 */
	public static int decode(int value)
	{
		value = scramble(value);
		// An all-ones word is the encoding of the largest value, 0x3FFFFFFF.
		if ((value >>> 30) == (value & 0x3))
		{
			return value & 0x3FFFFFFF;
		}
		else
		{
			return -1;
		}
	}
}
