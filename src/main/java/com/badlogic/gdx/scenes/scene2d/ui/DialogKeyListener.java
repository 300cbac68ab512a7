/*
 * Lets one key close a dialog: when the stored key code goes down, the stored result goes to the
 * dialog, which then hides unless hiding was cancelled during result.
 */
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;

public class DialogKeyListener extends InputListener {
	final Dialog dialog;
	private final int keyCode;
	private final Object result;

	public DialogKeyListener (Dialog dialog, int keyCode, Object result) {
		this.dialog = dialog;
		this.keyCode = keyCode;
		this.result = result;
	}

	@Override
	public boolean keyDown(InputEvent event, int keycode) {
		if (this.keyCode == keycode) {
			this.dialog.result(this.result);
			if (!this.dialog.cancelHide) this.dialog.hide();
			this.dialog.cancelHide = false;
		}
		// Returns false for every key, so this listener never marks the key event as handled.
		return false;
	}
}
