/*
 * Handles hover and touch on a ScrollPane's scroll bars. Hover and touch keep the bars from
 * fading. A press on a bar's track pages by one viewport, and a press on a knob starts a drag that
 * touchDragged turns into a scroll percentage. The listener shares state with the pane:
 * draggingPointer records which pointer owns the drag, touchScrollH or touchScrollV picks the
 * axis, and lastPoint with dragOffset carry the knob position from one drag event to the next.
 * touchUp from the owning pointer calls pane.cancel.
 */
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;

public class ScrollPaneDragListener extends InputListener 
{
	final ScrollPane pane;
	
	/**
	 * Unclamped knob position along the dragged axis. It starts at the knob's x or y and adds
	 * every pointer delta, so dragging past the track end and back keeps the knob lined up with
	 * the pointer.
	 */
	private float dragOffset;

	public ScrollPaneDragListener(ScrollPane pane) 
	{
		this.pane = pane;
	}

	@Override
	public boolean mouseMoved(InputEvent event, float x, float y) 
	{
		if (!pane.flickScroll)
		{
			pane.resetFade();
		}

		return false;
	}

	@Override
	public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) 
	{
		// Only one pointer can drag at a time. Pointer 0 with a button other than the primary one
		// is ignored.
		if (pane.draggingPointer != -1) 
		{
			return false;
		}
		if (pointer == 0 && button != 0) 
		{
			return false;
		}

		pane.getStage().setScrollFocus(pane);

		if (!pane.flickScroll)
		{
			pane.resetFade();
		}

		// Once the bars have fully faded, the touch is not claimed and passes through to other
		// listeners.
		if (pane.fadeAlpha == 0)
		{
			return false;
		}

		if (pane.scrollX && pane.hScrollBounds.contains(x, y)) 
		{
			event.stop();
			pane.resetFade();

			if (pane.hKnobBounds.contains(x, y)) 
			{
				pane.lastPoint.set(x, y);
				dragOffset = pane.hKnobBounds.x;
				pane.touchScrollH = true;
				pane.draggingPointer = pointer;
				return true;
			}

			// A press on the track left of the knob moves back by one areaWidth; a press anywhere
			// else on the track moves forward by one areaWidth.
			pane.setScrollX(pane.amountX + pane.areaWidth * (x < pane.hKnobBounds.x ? -1 : 1));
			return true;
		}

		if (pane.scrollY && pane.vScrollBounds.contains(x, y)) 
		{
			event.stop();
			pane.resetFade();

			if (pane.vKnobBounds.contains(x, y)) 
			{
				pane.lastPoint.set(x, y);
				dragOffset = pane.vKnobBounds.y;
				pane.touchScrollV = true;
				pane.draggingPointer = pointer;
				return true;
			}

			// A press below the knob adds areaHeight to amountY, and a press above it subtracts
			// areaHeight.
			pane.setScrollY(pane.amountY + pane.areaHeight * (y < pane.vKnobBounds.y ? 1 : -1));
			return true;
		}

		return false;
	}

	@Override
	public void touchDragged(InputEvent event, float x, float y, int pointer) 
	{
		if (pointer != pane.draggingPointer)
		{
			return;
		}
		
		if (pane.touchScrollH) 
		{
			float delta = x - pane.lastPoint.x;
			// Example: the track starts at x 10 and is 100 wide, and the knob is 20 wide at x 20.
			// The knob can move from 10 to 90. A drag of +80 makes dragOffset 100, which clamps to
			// 90, giving a percent of (90-10)/80 = 1.
			float scrollH = dragOffset + delta;
			dragOffset = scrollH;
			scrollH = Math.max(pane.hScrollBounds.x, scrollH);
			scrollH = Math.min(pane.hScrollBounds.x + pane.hScrollBounds.width - pane.hKnobBounds.width, scrollH);

			float total = pane.hScrollBounds.width - pane.hKnobBounds.width;
			// total is 0 when the knob fills the track; the update is skipped to avoid dividing by
			// zero.
			if (total != 0)
			{
				pane.setScrollPercentX((scrollH - pane.hScrollBounds.x) / total);
			}
			
			pane.lastPoint.set(x, y);
		} 
		else if (pane.touchScrollV) 
		{
			float delta = y - pane.lastPoint.y;
			float scrollV = dragOffset + delta;
			dragOffset = scrollV;
			scrollV = Math.max(pane.vScrollBounds.y, scrollV);
			scrollV = Math.min(pane.vScrollBounds.y + pane.vScrollBounds.height - pane.vKnobBounds.height, scrollV);

			float total = pane.vScrollBounds.height - pane.vKnobBounds.height;
			if (total != 0)
				pane.setScrollPercentY(1 - (scrollV - pane.vScrollBounds.y) / total);
			
			pane.lastPoint.set(x, y);
		}
	}

	@Override
	public void touchUp(InputEvent event, float x, float y, int pointer, int button) 
	{
		if (pointer == pane.draggingPointer)
		{
			pane.cancel();
		}
	}
}
