/*
 * Sends a touch-down to the list's own touchDown with only the y coordinate, and claims the event
 * by returning true, but only while the list's selection is enabled.
 */
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.List;

public class ListTouchListener extends InputListener {

	final List list;
	
	public ListTouchListener(List list) {
		super();
		this.list = list;
	}
	
	@Override
	public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
		// A touch from any pointer other than 0 passes with any button, while pointer 0 passes
		// only with button 0.
		if ((pointer != 0 || button == 0) && !list.selection.isDisabled()) {
			list.touchDown(y);
			return true;
		}

		return false;
	}
}
