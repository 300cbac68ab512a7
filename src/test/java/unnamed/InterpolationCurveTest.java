/*
 * Checks four interpolation curves by sampling each at 0, 1/2 and 1, to within 1e-5, through one
 * shared helper.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.math.Interpolation;

import org.junit.Test;

/**
 * The interpolation curves at 0, 1/2 and 1.
 */
public class InterpolationCurveTest {

	static void at(Interpolation curve, float zero, float half, float one) {
		assertEquals(zero, curve.apply(0f), 1e-5f);
		assertEquals(half, curve.apply(0.5f), 1e-5f);
		assertEquals(one, curve.apply(1f), 1e-5f);
	}

	@Test
	public void curvesAtTheirEndsAndMiddle() {
		at(new Linear(), 0f, 0.5f, 1f);
		// The expected middle, 1 - sqrt(0.75), is about 0.134; the ease-out's sqrt(0.75) is about
		// 0.866.
		at(new CircularIn(), 0f, 1f - (float) Math.sqrt(0.75), 1f);
		at(new CircularOut(), 0f, (float) Math.sqrt(0.75), 1f);
		at(new CircularInOut(), 0f, 0.5f, 1f);
	}
}
