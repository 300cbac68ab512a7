/*
 * Reacts to change events from a dialog's buttons: when the changed actor is a key in the dialog's
 * values map, the dialog gets the mapped value as its result and then hides unless hiding was
 * cancelled.
 */
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

public class DialogButtonListener extends ChangeListener {
	final Dialog dialog;

	public DialogButtonListener (Dialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void changed(ChangeListener.ChangeEvent event, Actor actor) {
		if (this.dialog.values.containsKey(actor)) {
			// Climbs to the ancestor whose parent is the button table; the value looked up and
			// passed to result belongs to that ancestor.
			while (actor.getParent() != this.dialog.buttonTable) {
				actor = actor.getParent();
			}
			this.dialog.result(this.dialog.values.get(actor));
			// cancelHide is read once and then reset, so a cancel requested inside result holds
			// for this one event only.
			if (!this.dialog.cancelHide) this.dialog.hide();
			this.dialog.cancelHide = false;
		}
	}
}
