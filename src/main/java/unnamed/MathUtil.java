/*
 * Static helpers for stepping values toward a target, string replacement, quote-aware splitting,
 * short-array copying and buffer growth, next to static timing and debug fields.
 */
package unnamed;

import java.util.Vector;

public class MathUtil {
	public static long lastTime = 0;
	public static boolean running = false;
	static boolean changed = false;
	static int frame_index = 0;
	static int frame_size = 4;
	public static boolean DEBUG = true;
	public static long start_t = 0, end_t = 0, result = 0;
	public static boolean wave_debug_t = false;
	private static int[] wave_values = new int[16];
	private static int head = 0, tail = 0;
	public static int width = 70;
	public static int height = 70;

	/**
	 * Moves fromA toward toB and clamps so the result never passes toB; equal inputs return toB at
	 * once.
	 */
	public static float approach(float fromA, float toB, float inc) {
		if (fromA == toB)
			return toB;
		if (fromA > toB) {
			float stepped = fromA - (fromA - toB + inc) / inc;
			if (stepped < toB)
				return toB;
			else
				return stepped;
		} else {
			float stepped =  (toB - fromA + inc) / inc + fromA;
			if (stepped > toB)
				return toB;
			else
				return stepped;
		}
	}

	// replaces occurrences one at a time, searching again from the start after each replacement
	public static String replaceAll(String str, String pattern, String replace) {
		// Searches again from index 0 after each replacement; e.g. replacing "-" with "+" in
		// "a-b-c" takes two passes and gives "a+b+c".
		for (int e = str.indexOf(pattern); e >= 0; e = str.indexOf(pattern)) {
			str = str.substring(0, e) + replace + str.substring(e + pattern.length(), str.length());
		}
		return str;
	}
	
	public static void lerpShorts(short[] a, short[] b, float f) {
		// Moves each b[i] toward a[i] by approach with f as the increment; b must be at least as
		// long as a.
		for (int i = 0; i < a.length; i++)
			b[i] = (short) MathUtil.approach(b[i], a[i], f);
	}

	public static final byte[] ensureByteCapacity(byte[] buffer, int capacity) {
			if (buffer == null) {
				// A null buffer gets twice the capacity; a shorter one grows to capacity*5/4 and
				// keeps its contents, e.g. capacity 100 gives 125.
				buffer = new byte[capacity << 1];
			} else if (buffer.length < capacity) {
					byte[] tmp = new byte[capacity * 5 / 4];
					System.arraycopy(buffer, 0, tmp, 0, buffer.length);
					buffer = tmp;
			}
			return buffer;
	}

	public static char[] ensureCharCapacity(char[] buffer, int capacity) {
		if (buffer == null || buffer.length < capacity) {
			// Allocates twice the requested capacity and copies any old contents; e.g. capacity 10
			// gives a 20-char array.
			char[] tmp = new char[capacity << 1];
			if (buffer != null)
				System.arraycopy(buffer, 0, tmp, 0, buffer.length);
			buffer = tmp;
		}
		return buffer;
	}

	/**
	 * Splits at double quotes: quoted text becomes one element with \" turned into ", and each
	 * nonempty unquoted run becomes another; e.g. ab"c d"e gives ab, c d and e.
	 */
	public static String[] splitQuoted(String str) {
		Vector result = new Vector();
		char lastChar = 0;
		char currentChar;
		String current = "";
		boolean inQuotation = false;

		for (int i = 0; i < str.length(); i++) {
			currentChar = str.charAt(i);
			// A quote right after a backslash stays ordinary text, backslash included.
			if (currentChar == '"' && lastChar != '\\') {
				if (inQuotation) {
					inQuotation = false;
				} else {
					inQuotation = true;
				}

				if (!inQuotation) {
					// A closing quote always adds an element, even an empty one for "".
					result.addElement(MathUtil.replaceAll(current, "\\\"", "\""));
				} else if (current.length() != 0) {
					// The unquoted run before an opening quote is added as is.
					result.addElement(current);
				}

				current = "";
			} else {
				current += currentChar;
			}

			lastChar = currentChar;
		}

		// Text after the last quote, or inside an unclosed quote, is added unchanged.
		if (current.length() != 0) {
			result.addElement(current);
		}
		String[] resultArray = new String[result.size()];
		result.copyInto(resultArray);

		return resultArray;
	}

	public static short[] copyShorts(short[] src) {
		// Returns a new array with the same values, or null for null input.
		if (src != null) {
			short[] newPts = new short[src.length];
			for (int i = 0; i < src.length; i++) {
				newPts[i] = src[i];
			}
			return newPts;
		}
		return null;
	}

	public static short[] copyShortsInto(short[] src, short[] dst) {
		// dst must be at least as long as src; a null src returns null and leaves dst untouched.
		if (src == null)
			return null;
		for (int i = 0; i < src.length; i++) {
			dst[i] = src[i];
		}
		return dst;
	}
	
	public static float stepTowards(float current, float end, float step)
	{
		if (current == end)
			return end;
		// Adds step, then clamps at end; e.g. current 4, end 5, step 2 gives 5.
		float newV = current + step;
		if (current > end) {
			if (newV < end)
				return end;
			else
				return newV;
		} else {
			if (newV > end)
				return end;
			else
				return newV;
		}
	}
}
