package com.badlogic.gdx.input;

import com.badlogic.gdx.input.RemoteInput;

/**
 * Applies one touch and/or key event to the shared input state. keyEvent.type holds the event
 * kind (0 down, 1 up, 2 typed) and keyCode holds the key index.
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
		// justTouched lasts one run; just-pressed keys are cleared only if some key was pressed
		// since the last clear.
		input.justTouched = false;
		if (input.keyJustPressed) {
			input.keyJustPressed = false;
			for (int index = 0; index < input.justPressedKeys.length; index++) {
				input.justPressedKeys[index] = false;
			}
		}

		if (input.processor != null) {
			if (touchEvent != null) {
				// Coordinates are stored before the callback, so the processor sees the new
				// position but the previous isTouched state.
				input.touchX[touchEvent.pointer] = touchEvent.x;
				input.touchY[touchEvent.pointer] = touchEvent.y;
				switch (touchEvent.type) {
					case 0:
						input.processor.touchDown(touchEvent.x, touchEvent.y, touchEvent.pointer, 0);
						input.isTouched[touchEvent.pointer] = true;
						input.justTouched = true;
						break;
					case 1:
						input.processor.touchUp(touchEvent.x, touchEvent.y, touchEvent.pointer, 0);
						input.isTouched[touchEvent.pointer] = false;
						break;
					case 2:
						input.processor.touchDragged(touchEvent.x, touchEvent.y, touchEvent.pointer);
						break;
				}
			}
			if (keyEvent != null) {
				switch (keyEvent.type) {
					case 0: // Key down
						input.processor.keyDown(keyEvent.keyCode);
						// keyCount changes only on a real state change, so repeated downs or stray
						// ups leave it correct.
						if (!input.keys[keyEvent.keyCode]) {
							input.keyCount++;
							input.keys[keyEvent.keyCode] = true;
						}
						input.keyJustPressed = true;
						input.justPressedKeys[keyEvent.keyCode] = true;
						break;
					case 1: // Key up
						input.processor.keyUp(keyEvent.keyCode);
						if (input.keys[keyEvent.keyCode]) {
							input.keyCount--;
							input.keys[keyEvent.keyCode] = false;
						}
						break;
					case 2: // Key typed
						input.processor.keyTyped(keyEvent.keyChar);
						break;
				}
			}
		} else {
			// Without a processor the same state is kept, but no callbacks fire and typed keys are
			// ignored.
			if (touchEvent != null) {
				input.touchX[touchEvent.pointer] = touchEvent.x;
				input.touchY[touchEvent.pointer] = touchEvent.y;
				if (touchEvent.type == 0) {
					input.isTouched[touchEvent.pointer] = true;
					input.justTouched = true;
				}
				if (touchEvent.type == 1) {
					input.isTouched[touchEvent.pointer] = false;
				}
			}
			if (keyEvent != null) {
				if (keyEvent.type == 0) { // Key down
					if (!input.keys[keyEvent.keyCode]) {
						input.keyCount++;
						input.keys[keyEvent.keyCode] = true;
					}
					input.keyJustPressed = true;
					input.justPressedKeys[keyEvent.keyCode] = true;
				}
				if (keyEvent.type == 1 && input.keys[keyEvent.keyCode]) { // Key up
					input.keyCount--;
					input.keys[keyEvent.keyCode] = false;
				}
			}
		}
	}
}
