package com.badlogic.gdx.scenes.scene2d.actions;

import com.badlogic.gdx.scenes.scene2d.Event;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.actions.EventAction;
import com.badlogic.gdx.utils.reflect.ClassReflection;

/**
 * A {@link EventListener} that calls a method when it receives an event of a certain type.
 */
public class ActionEventListener implements EventListener {
	final EventAction action;

	public ActionEventListener (EventAction action) {
		this.action = action;
	}
	
	@Override
	public boolean handle (Event event) {
		// Only events of eventClass are handled while active; the answer is stored in result and
		// returned.
		if (action.active && ClassReflection.isInstance(action.eventClass, event)) {
			action.result = action.handle(event);
			return action.result;
		} else {
			return false;
		}
	}
}
