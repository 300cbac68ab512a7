package unnamed;

import static org.junit.Assert.*;

import org.junit.Test;

/**
 * Touch samples queued by Conditions.touchDown/touchDragged/touchUp (as TouchInputAdapter sends
 * them) reach the touch state through InputState.advance and Conditions.tickAll, once per tick.
 */
public class ConditionsTouchTest {

	/**
	 * advance must come before tickAll, so the queued samples are taken in before the conditions
	 * read them.
	 */
	private static void tick() {
		InputState.advance();
		Conditions.tickAll();
	}

	@Test
	public void dragIsMeasuredFromWhereTheTouchWentDown() {
		Conditions.touchDown(100, 50, 0);
		tick();
		assertTrue(Conditions.isTouching());
		assertEquals(0, Conditions.getDragX());

		Conditions.touchDragged(130, 60, 0);
		// Only the last drag in a tick counts: 70 - 100 gives -30.
		Conditions.touchDragged(70, 60, 0);
		tick();
		assertEquals(-30, Conditions.getDragX());
		assertEquals(70, InputState.touchX);

		Conditions.touchUp(70, 60, 0);
		tick();
		assertFalse(Conditions.isTouching());
		assertEquals(0, Conditions.getDragX());
		// Once the touch is up, the mode is 1.
		assertEquals(1, InputState.mode);
	}
}
