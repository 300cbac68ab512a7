package unnamed;

import java.util.Random;

public class MathUtil2 {

	private static Random random;

	// sine of 0..90 degrees in 20-bit fixed point
	private static int[] sinTable={ 
		0,
		18300,
		36594,
		54878,
		73144,
		91389,
		109606,
		127789,
		145933,
		164033,
		182083,
		200077,
		218011,
		235878,
		253673,
		271391,
		289026,
		306573,
		324027,
		341382,
		358634,
		375776,
		392803,
		409711,
		426494,
		443147,
		459665,
		476043,
		492276,
		508359,
		524288,
		540056,
		555660,
		571095,
		586356,
		601438,
		616337,
		631048,
		645567,
		659890,
		674011,
		687927,
		701634,
		715127,
		728402,
		741455,
		754282,
		766879,
		779243,
		791370,
		803255,
		814896,
		826289,
		837430,
		848315,
		858943,
		869308,
		879409,
		889242,
		898805,
		908093,
		917105,
		925837,
		934288,
		942453,
		950332,
		957921,
		965219,
		972222,
		978930,
		985339,
		991448,
		997255,
		1002758,
		1007955,
		1012846,
		1017428,
		1021701,
		1025662,
		1029310,
		1032645,
		1035666,
		1038371,
		1040760,
		1042831,
		1044585,
		1046021,
		1047138,
		1047937,
		1048416,
		1048575
		};
	/**
	 * Returns a random value between 0 and i inclusive with i's sign, e.g. i = -3 gives -3..0;
	 * zero returns 0.
	 */
	public static int randomSymmetric(int i) {
		if (i != 0) {
			boolean negative = i < 0;
			if (negative)
				i = -i;
			// The unsigned shift keeps nextInt non-negative before the modulo.
			i = (random.nextInt() >>> 1) % (i + 1);
			if (negative)
				i = -i;
		}
		return i;
	}



	/**
	 * Scales the angle by scale into 20-bit fixed point, takes the sine and scales back by scale;
	 * scale must not be zero.
	 */
	public static int sinScaled(int angle, int scale) {
		return (int) (sinFixed(angle * 0x100000L / scale) * scale >> 20);
	}

	private static long sinFixed(long radians) {
		// fixed-point radians to fixed-point degrees
		long degreesFixed = (radians * 60078991L) >> 20;
		// Whole degrees index the table; frac is the leftover part of a degree converted back to
		// radians.
		int degrees = (int) (degreesFixed >> 20);
		// fractional degree back to fixed-point radians
		long frac = (degreesFixed - degrees * 0x100000L) * 18301L >> 20;

		// Folds negative angles into 0..359 so the quadrant branches can always index the table.
		int wrapped = degrees % 360;
		if (wrapped < 0)
			wrapped += 360;
		long sinBase;
		long cosBase;
		// Each quadrant reuses the 0..90 table by symmetry, flipping signs as needed.
		if (wrapped <= 90) {
			sinBase = sinTable[wrapped];
			cosBase = sinTable[90 - wrapped];
		} else if (wrapped < 180) {
			sinBase = sinTable[180 - wrapped];
			cosBase = -sinTable[wrapped - 90];
		} else if (wrapped < 270) {
			sinBase = -sinTable[wrapped - 180];
			cosBase = -sinTable[270 - wrapped];
		} else {
			sinBase = -sinTable[360 - wrapped];
			cosBase = sinTable[wrapped - 270];
		}

		// sin(a + b) = sin a * cos b + cos a * sin b, with b expanded as a series
		long sinPart = sinBase * (0x100000L - ((frac * frac >> 20) * (0x80000L - frac * frac / 0x1800000L) >> 20));
		return cosBase * (frac * (0x100000L - ((frac * frac >> 20) * (0x2aaaaL + frac * frac / 0x7800000L) >> 20)) >> 20)
				+ sinPart >> 20;

	}

	/**
	 * Same scaling as sinScaled, using the cosine; scale must not be zero.
	 */
	public static int cosScaled(int angle, int scale) {
		return (int) (cosFixed(angle * 0x100000L / scale) * scale >> 20);
	}

	private static long cosFixed(long radians) {
		long degreesFixed = (radians * 60078991L) >> 20;
		int degrees = (int) (degreesFixed >> 20);
		long frac = (degreesFixed - degrees * 0x100000L) * 18301L >> 20;

		int wrapped = degrees % 360;
		if (wrapped < 0)
			wrapped += 360;
		long sinBase, cosBase;
		if (wrapped <= 90) {
			sinBase = sinTable[wrapped];
			cosBase = sinTable[90 - wrapped];
		} else if (wrapped < 180) {
			sinBase = sinTable[180 - wrapped];
			cosBase = -sinTable[wrapped - 90];
		} else if (wrapped < 270) {
			sinBase = -sinTable[wrapped - 180];
			cosBase = -sinTable[270 - wrapped];
		} else {
			sinBase = -sinTable[360 - wrapped];
			cosBase = sinTable[wrapped - 270];
		}
		// cos(a + b) = cos a * cos b - sin a * sin b
		return cosBase * (0x100000L - ((frac * frac >> 20) * (0x80000L - frac * frac / 0x1800000L) >> 20))
				- sinBase * (frac * (0x100000L - ((frac * frac >> 20) * (0x2aaaaL + frac * frac / 0x7800000L) >> 20)) >> 20) >> 20;

	}

	public static int max(int i, int j) {
		return i <= j ? j : i;
	}

	public static int min(int i, int j) {
		return i >= j ? j : i;
	}

	/**
	 * Uniform in i..j inclusive; works for either order of bounds because randomSymmetric keeps
	 * the sign of j - i.
	 */
	public static int randomBetween( int i, int j)
    {
        return randomSymmetric((j - i)) + i;
    }

	public static int seed;
	static {
		seed = (int) System.currentTimeMillis();
		random = new Random();
	}
}
