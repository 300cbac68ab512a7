/*
 * Applies one remote touch event and one key event to the input's shared per-pointer and per-key
 * arrays, after clearing the one-shot flags from the previous run. When a processor is set, it is
 * called before each matching state change. Without a processor, only the arrays and counters
 * change. Whichever thread calls run is the thread that writes the shared state.
 */
package com.badlogic.gdx.input;

import com.badlogic.gdx.input.RemoteInput;

/**
 * Applies one touch and/or key event to the shared input state. keyEvent.type holds the event
 * kind (KEY_DOWN, KEY_UP or KEY_TYPED) and keyCode holds the key index.
 */
public class InputDispatcher implements Runnable {

	final RemoteInput input;
	RemoteInput.TouchEvent touchEvent;
	RemoteInput.KeyEvent keyEvent;

	public InputDispatcher(RemoteInput input, RemoteInput.TouchEvent touchEvent, RemoteInput.KeyEvent keyEvent) {
		this.input = input;
		this.touchEvent = touchEvent;
		this.keyEvent = keyEvent;
	}

	@Override
	public void run() {
		// justTouched and the just-pressed flags cover a single run, so they are cleared here
		// before the new event can set them again.
		input.justTouched = false;
		// The key array is swept only when some key was marked since the last clear, which avoids
		// a pass over every key when nothing was pressed.
		if (input.keyJustPressed) {
			input.keyJustPressed = false;
			for (int index = 0; index < input.justPressedKeys.length; index++) {
				input.justPressedKeys[index] = false;
			}
		}

		if (input.processor != null) {
			if (touchEvent != null) {
				// Coordinates are stored for every touch kind, drags included. pointer must index
				// inside touchX, touchY and isTouched.
				input.touchX[touchEvent.pointer] = touchEvent.x;
				input.touchY[touchEvent.pointer] = touchEvent.y;
				switch (touchEvent.type) {
					case RemoteInput.TouchEvent.TOUCH_DOWN:
						input.processor.touchDown(touchEvent.x, touchEvent.y, touchEvent.pointer, 0);
						input.isTouched[touchEvent.pointer] = true;
						input.justTouched = true;
						break;
					case RemoteInput.TouchEvent.TOUCH_UP:
						input.processor.touchUp(touchEvent.x, touchEvent.y, touchEvent.pointer, 0);
						input.isTouched[touchEvent.pointer] = false;
						break;
					case RemoteInput.TouchEvent.TOUCH_DRAGGED:
						input.processor.touchDragged(touchEvent.x, touchEvent.y, touchEvent.pointer);
						break;
				}
			}
			if (keyEvent != null) {
				switch (keyEvent.type) {
					case RemoteInput.KeyEvent.KEY_DOWN:
						input.processor.keyDown(keyEvent.keyCode);
						// keyCount rises only when a key changes from up to down. A repeated
						// KEY_DOWN for a held key reaches the processor again but is counted once:
						// two downs of key 5 leave keyCount at 1.
						if (!input.keys[keyEvent.keyCode]) {
							input.keyCount++;
							input.keys[keyEvent.keyCode] = true;
						}
						// The just-pressed marks are set on every KEY_DOWN, repeats included.
						input.keyJustPressed = true;
						input.justPressedKeys[keyEvent.keyCode] = true;
						break;
					case RemoteInput.KeyEvent.KEY_UP:
						input.processor.keyUp(keyEvent.keyCode);
						// keyCount drops only for a key marked down, so a KEY_UP with no matching
						// down leaves the count unchanged.
						if (input.keys[keyEvent.keyCode]) {
							input.keyCount--;
							input.keys[keyEvent.keyCode] = false;
						}
						break;
					case RemoteInput.KeyEvent.KEY_TYPED:
						// KEY_TYPED only reaches the processor and changes no stored state. In the
						// branch without a processor it is dropped.
						input.processor.keyTyped(keyEvent.keyChar);
						break;
				}
			}
		} else {
			// Without a processor, the same array and counter updates are made as above, so polled
			// state matches either way.
			if (touchEvent != null) {
				input.touchX[touchEvent.pointer] = touchEvent.x;
				input.touchY[touchEvent.pointer] = touchEvent.y;
				if (touchEvent.type == RemoteInput.TouchEvent.TOUCH_DOWN) {
					input.isTouched[touchEvent.pointer] = true;
					input.justTouched = true;
				}
				if (touchEvent.type == RemoteInput.TouchEvent.TOUCH_UP) {
					input.isTouched[touchEvent.pointer] = false;
				}
			}
			if (keyEvent != null) {
				if (keyEvent.type == RemoteInput.KeyEvent.KEY_DOWN) {
					if (!input.keys[keyEvent.keyCode]) {
						input.keyCount++;
						input.keys[keyEvent.keyCode] = true;
					}
					input.keyJustPressed = true;
					input.justPressedKeys[keyEvent.keyCode] = true;
				}
				if (keyEvent.type == RemoteInput.KeyEvent.KEY_UP && input.keys[keyEvent.keyCode]) {
					input.keyCount--;
					input.keys[keyEvent.keyCode] = false;
				}
			}
		}
	}
}
