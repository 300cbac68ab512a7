/*
 * Converts mouse-wheel steps on a ScrollPane into scrolling. It scrolls vertically when scrollY is
 * on, otherwise horizontally, with each step scaled by getMouseWheelY or getMouseWheelX. With
 * neither axis enabled, the event is left unhandled.
 */
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;

public class ScrollWheelListener extends InputListener
{
	final ScrollPane pane;
	
	public ScrollWheelListener(ScrollPane pane) 
	{
		this.pane = pane;
	}
	
	@Override
	public boolean scrolled (InputEvent event, float x, float y, int amount)
	{
		pane.resetFade();
		
		if (pane.scrollY)
		{
			pane.setScrollY(pane.amountY + pane.getMouseWheelY() * amount);
		}
		else if (pane.scrollX)
		{
			pane.setScrollX(pane.amountX + pane.getMouseWheelX() * amount);
		}
		else
		{
			return false;
		}
		
		return true;
	}
}
