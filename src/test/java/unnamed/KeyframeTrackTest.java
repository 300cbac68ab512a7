/*
 * Checks three keyframe track kinds and one track built with addKey. Each test fills a track from
 * a stream of keys, calls update before any valueAt, then samples between keys and past both ends.
 * A key row is its time followed by the track's values. For example, keys at times 1 and 2 with
 * values 10 and 20 give 15 at time 1.5, and give the end values outside that range.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import org.junit.Test;

/**
 * The keyframe tracks read their keys, interpolate between them at 30 samples a unit of time,
 * and clamp before the first key and after the last.
 */
public class KeyframeTrackTest {

	/**
	 * Writes the key count as a short, then every row's floats in order. Row widths are not
	 * checked, so each row must have the width its track reads.
	 */
	static DataReader keys(float[][] keys) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream o = new DataOutputStream(bytes);
		o.writeShort(keys.length);
		for (float[] k : keys) {
			for (float f : k) {
				o.writeFloat(f);
			}
		}
		return new DataReader(bytes.toByteArray());
	}

	@Test
	public void floatTweenInterpolatesAndClamps() throws IOException {
		FloatTween t = new FloatTween();
		t.read(keys(new float[][] {{1f, 10f}, {2f, 20f}}));
		t.update();
		assertEquals(10f, ((FloatHolder) t.valueAt(0f)).value, 1e-5f);
		assertEquals(15f, ((FloatHolder) t.valueAt(1.5f)).value, 1e-5f);
		assertEquals(20f, ((FloatHolder) t.valueAt(9f)).value, 1e-5f);
	}

	@Test
	public void colorTweenBlendsEachChannel() throws IOException {
		ColorTween t = new ColorTween();
		t.read(keys(new float[][] {{0f, 0f, 1f, 0.5f}, {1f, 1f, 0f, 0.5f}}));
		t.update();
		Color2 c = (Color2) t.valueAt(0.5f);
		assertEquals(0.5f, c.red, 1e-5f);
		assertEquals(0.5f, c.green, 1e-5f);
		assertEquals(0.5f, c.blue, 1e-5f);
		assertEquals(0f, ((Color2) t.valueAt(-1f)).red, 0f);
		assertEquals(1f, ((Color2) t.valueAt(5f)).red, 0f);
	}

	@Test
	public void transformTrackMovesAndScales() throws IOException {
		TweenInterpolator t = new TweenInterpolator();
		// Each row is a time then five values. At time 1, halfway to the key at 2, x goes from 0
		// to 10 and gives 5, y reaches 20 and gives 10, z reaches 4 and gives 2, and scaleX goes
		// from 1 to 3 and gives 2.
		t.read(keys(new float[][] {{0f, 0f, 0f, 0f, 1f, 1f}, {2f, 10f, 20f, 4f, 3f, 1f}}));
		t.update();
		Transform m = (Transform) t.valueAt(1f);
		assertEquals(5f, m.x, 1e-5f);
		assertEquals(10f, m.y, 1e-5f);
		assertEquals(2f, m.z, 1e-5f);
		assertEquals(2f, m.scaleX, 1e-5f);
		assertEquals(10f, ((Transform) t.valueAt(3f)).x, 0f);
	}

	@Test
	public void addedKeysBuildATrackAndAKeyAtTimeZeroReplacesTheFirst() {
		FloatTween t = new FloatTween();
		t.addKey(new FloatHolder(7f), 0f);
		t.addKey(new FloatHolder(13f), 2f);
		t.update();
		assertEquals(7f, ((FloatHolder) t.valueAt(0f)).value, 0f);
		assertEquals(10f, ((FloatHolder) t.valueAt(1f)).value, 1e-5f);
		assertEquals(13f, ((FloatHolder) t.valueAt(100f)).value, 0f);
	}
}
