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

	static void touch(int action, float x, float y) {
		MotionEvent e = MotionEvent.obtain(0L, 0L, action, x, y, 0);
		GameAppBase.glView.onTouchEvent(e);
		e.recycle();
		StartGame.run(2);
	}

	/**
	 * A world object watching a touch area (SpriteNode, kind 33) sets its switch while the game
	 * runs and the touch is in the area, most of the world's left half, and clears it for a touch
	 * elsewhere. The taps are chosen inside and outside it however the view's pixels map to the
	 * world's units; the area leaves out the origin, where a node not yet drawn finds every touch.
	 */
	@Test
	public void aTouchOnATouchAreaSetsItsSwitchAndATouchElsewhereDoesNot() throws Exception {
		StartGame.launch();
		GameData data = new GameData();
		StreamUtil area = new StreamUtil();
		area.writeByte(33);
		for (int v : new int[] { 0, 0, 800, 480, 20, 0, 380, 480 }) {
			area.writeInt(v); // the node's box, then the area
		}
		area.writeByte(0); // no tween
		area.writeByte(0); // mode 0: only the switch
		area.writeShort(3); // the switch
		area.writeShort(0);
		area.writeShort(0);
		area.writeByte(0); // no child script
		area.writeShort(-1); // no state slot
		data.world = new short[] { data.agent(new byte[] { 0, 0 }, area.toByteArray()) };
		data.install();
		StartGame.run(3);
		touch(MotionEvent.ACTION_DOWN, 700, 240);
		assertFalse(GameResources.getInstance().boolA[3]);
		touch(MotionEvent.ACTION_UP, 700, 240);
		touch(MotionEvent.ACTION_DOWN, 80, 240);
		assertTrue(GameResources.getInstance().boolA[3]);
	}

	@Test
	public void aTouchReachesTheWidgetUnderItOnly() throws Exception {
		StartGame.start(1);
		Clock.setCameraEnabled(true);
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
