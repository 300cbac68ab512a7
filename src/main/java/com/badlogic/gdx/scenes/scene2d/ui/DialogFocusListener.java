/*
 * Keeps focus inside a modal dialog: when keyboard or scroll focus leaves an actor while the
 * dialog is the stage root's topmost child, the focus event is cancelled if the actor about to
 * gain focus lies outside the dialog.
 */
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.utils.FocusListener;

public class DialogFocusListener extends FocusListener {
	final Dialog dialog;

	public DialogFocusListener (Dialog dialog) {
		this.dialog = dialog;
	}

	private void cancelUnrelatedFocus(FocusListener.FocusEvent event) {
		Stage stage = this.dialog.getStage();
		// Acts only for a modal dialog that is on a stage and last among the root's children; the
		// size check keeps peek off an empty array.
		if (this.dialog.isModal && stage != null && stage.getRoot().getChildren().size > 0 && stage.getRoot().getChildren().peek() == this.dialog) {
			Actor newFocusedActor = event.getRelatedActor();
			// A null related actor means focus is just being cleared, and that is not cancelled.
			if (newFocusedActor != null && !newFocusedActor.isDescendantOf(this.dialog)) {
				event.cancel();
			}
		}
	}

	@Override
	public void keyboardFocusChanged(FocusListener.FocusEvent event, Actor actor, boolean focused) {
		if (!focused) {
			cancelUnrelatedFocus(event);
		}
	}

	@Override
	public void scrollFocusChanged(FocusListener.FocusEvent event, Actor actor, boolean focused) {
		if (!focused) {
			cancelUnrelatedFocus(event);
		}
	}
}
