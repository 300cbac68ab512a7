/*
 * Turns fling and pan gestures over a ScrollPane into scrolling. A fling faster than 150 on either
 * axis sets the pane's fling timer and velocity, with the Y velocity negated. A pan changes
 * amountX and amountY directly, then clamps them. Whenever the base class handles a touchDown,
 * flingTimer is set to 0, which stops any fling already running. Each fling or pan also calls
 * cancelTouchFocusedChild with the event.
 */
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.scenes.scene2d.Event;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputEvent.Type;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

public class ScrollPaneGestureListener extends ActorGestureListener 
{
	final ScrollPane pane;
	
	public ScrollPaneGestureListener(ScrollPane pane) 
	{
		this.pane = pane;
	}
	
	@Override
	public void fling (InputEvent event, float velocityX, float velocityY, int button)
	{
		if (Math.abs(velocityX) > 150)
		{
			pane.flingTimer = pane.flingTime;
			pane.velocityX = velocityX;
			pane.cancelTouchFocusedChild(event);
		}

		if (Math.abs(velocityY) > 150)
		{
			pane.flingTimer = pane.flingTime;
			// Y is negated here, just as pan subtracts deltaX but adds deltaY.
			pane.velocityY = -velocityY;
			pane.cancelTouchFocusedChild(event);
		}
	}

	@Override
	public boolean handle(Event event) 
	{
		if (super.handle(event)) 
		{
			if (((InputEvent)event).getType() == Type.touchDown)
			{
				pane.flingTimer = 0;
			}
			return true;
		}
		
		return false;
	}

	@Override
	public void pan (InputEvent event, float x, float y, float deltaX, float deltaY)
	{
		pane.resetFade();
		pane.amountX -= deltaX;
		pane.amountY += deltaY;
		pane.clamp();
		pane.cancelTouchFocusedChild(event);
	}
}
