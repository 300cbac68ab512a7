package unnamed;

import static org.junit.Assert.*;

import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.zenvivik.GameAppBase;
import project.zjcs3d2.StartGame;

/**
 * A touch on the game's view goes through TouchInputAdapter to Conditions and InputState, and the
 * next tick's hit tests find the widget under it and no other.
 */
@RunWith(RobolectricTestRunner.class)
public class TouchInputTest {

	static void send(int action, float x, float y) {
		MotionEvent e = MotionEvent.obtain(0L, 0L, action, x, y, 0);
		assertTrue(GameAppBase.glView.onTouchEvent(e));
		e.recycle();
		InputState.advance();
		Conditions.tickAll();
	}

	@Test
	public void aTouchReachesTheWidgetUnderItOnly() throws Exception {
		StartGame.start(1);
		Clock.setCameraEnabled(true);
		Clock.active = true;
		send(MotionEvent.ACTION_UP, 0, 0);
		// Two widgets side by side, 50 wide.
		send(MotionEvent.ACTION_DOWN, 70, 20);
		assertTrue(Conditions.isTouching());
		assertFalse(InputState.isTouchInRect(0, 0, 50, 50));
		assertTrue(InputState.isTouchInRect(51, 0, 50, 50));

		send(MotionEvent.ACTION_MOVE, 30, 20);
		assertTrue(InputState.isTouchInRect(0, 0, 50, 50));
		assertEquals(-40, Conditions.getDragX());

		// A touch outside both reaches neither; a cancel ends the touch like a release.
		send(MotionEvent.ACTION_MOVE, 300, 300);
		assertFalse(InputState.isTouchInRect(0, 0, 50, 50));
		assertFalse(InputState.isTouchInRect(51, 0, 50, 50));
		send(MotionEvent.ACTION_CANCEL, 30, 20);
		assertFalse(Conditions.isTouching());
		assertFalse(InputState.isTouchInRect(0, 0, 50, 50));
	}
}
