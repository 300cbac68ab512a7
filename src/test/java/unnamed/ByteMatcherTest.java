/*
 * Checks ByteMatcher's key state as frames advance: a press counts for one frame only, a combo
 * holds while all its keys are down, and no key counts while Clock's camera is off. The matcher's
 * state is static and shared by every test, so each test starts from the reset below.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;

public class ByteMatcherTest {
	@Before
	public void reset() {
		// Re-enables the camera, since one test turns it off, then sends key 1 with event 3 and
		// advances two frames so no earlier press is still fresh, and finally empties the held
		// count and the buffer.
		Clock.setCameraEnabled(true);
		ByteMatcher.onKeyEvent((byte) 1, 3);
		ByteMatcher.advanceFrame();
		ByteMatcher.advanceFrame();
		ByteMatcher.heldCount = 0;
		ByteMatcher.bufferLen = 0;
	}

	@Test
	public void aPressMovesTheMenuForOneFrameOnly() {
		ByteMatcher.onKeyEvent((byte) 2, 1);
		ByteMatcher.advanceFrame();
		// In the frame after the press, cycleHorizontal takes 3 of 3 to 0 while stepHorizontal
		// leaves 3 where it is.
		assertEquals(0, ByteMatcher.cycleHorizontal(3, 3));
		assertEquals(3, ByteMatcher.stepHorizontal(3, 3));
		ByteMatcher.advanceFrame();
		// One frame later the press no longer counts, and the value stays 3.
		assertEquals(3, ByteMatcher.cycleHorizontal(3, 3));
	}

	@Test
	public void aComboIsHeldUntilOneKeyIsReleased() {
		byte[] combo = {1, 2};
		ByteMatcher.onKeyEvent((byte) 1, 1);
		ByteMatcher.onKeyEvent((byte) 2, 1);
		assertTrue(ByteMatcher.isComboHeld(combo));
		assertTrue(ByteMatcher.matchSequence(combo, true));
		assertFalse(ByteMatcher.matchSequence(combo, false));
		// Event 2 releases key 2, so the combo is no longer held.
		ByteMatcher.onKeyEvent((byte) 2, 2);
		assertFalse(ByteMatcher.isComboHeld(combo));
	}

	@Test
	public void aDisabledCameraSeesNoKeys() {
		ByteMatcher.onKeyEvent((byte) 1, 1);
		ByteMatcher.advanceFrame();
		Clock.setCameraEnabled(false);
		// Key 1 was pressed, but with the camera off isPressed sees nothing and cycleVertical
		// leaves 2 unchanged.
		assertFalse(ByteMatcher.isPressed(1));
		assertEquals(2, ByteMatcher.cycleVertical(2, 3));
	}
}
