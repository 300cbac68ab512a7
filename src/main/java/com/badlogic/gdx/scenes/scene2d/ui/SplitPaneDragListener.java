/*
 * Lets the user drag a SplitPane's divider. touchDown claims one pointer when it lands on the
 * handle and records the start point and handle origin on the pane. touchDragged turns each later
 * move of that pointer into a new splitAmount, clamped to the pane's minAmount and maxAmount, and
 * invalidates the pane so it lays out again. touchUp releases the pointer, so only one drag runs
 * at a time.
 */
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.SplitPane;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

public class SplitPaneDragListener extends InputListener {
	final SplitPane pane;
	/**
	 * -1 means no drag is active; any other value is the pointer id claimed in touchDown.
	 */
	int pointer = -1;

	public SplitPaneDragListener(SplitPane pane) {
		this.pane = pane;
	}

	@Override
	public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
		boolean contains = false;
		// A drag starts only while no pointer is held. Pointer 0 must press button 0, while other
		// pointers are accepted with any button.
		if (this.pointer == -1 && (pointer != 0 || button == 0)) {
			if (this.pane.handleBounds.contains(x, y)) {
				this.pointer = pointer;
				this.pane.lastPoint.set(x, y);
				this.pane.handlePosition.set(this.pane.handleBounds.x, this.pane.handleBounds.y);
				contains = true;
			}
		}
		return contains;
	}

	@Override
	public void touchDragged(InputEvent event, float x, float y, int pointer) {
		if (pointer == this.pointer) {
			Drawable handle = this.pane.style.handle;
			if (!this.pane.vertical) {
				float delta = x - this.pane.lastPoint.x;
				float availWidth = this.pane.getWidth() - handle.getMinWidth();
				// handlePosition keeps the unclamped sum of deltas, so after dragging past an edge
				// the split stays pinned until the pointer comes back that far.
				float handlePosition = this.pane.handlePosition.x + delta;
				this.pane.handlePosition.x = handlePosition;
				float position = Math.min(availWidth, Math.max(0.0f, handlePosition));
				// Example: width 200 with a handle 10 wide gives availWidth 190; a handle at 95
				// dragged 19 to the right reaches 114, so splitAmount becomes 0.6 before the min
				// and max clamps.
				this.pane.splitAmount = position / availWidth;
				if (this.pane.splitAmount < this.pane.minAmount) {
					this.pane.splitAmount = this.pane.minAmount;
				}
				if (this.pane.splitAmount > this.pane.maxAmount) {
					this.pane.splitAmount = this.pane.maxAmount;
				}
				this.pane.lastPoint.set(x, y);
			} else {
				float delta = y - this.pane.lastPoint.y;
				float availHeight = this.pane.getHeight() - handle.getMinHeight();
				float handlePosition = this.pane.handlePosition.y + delta;
				this.pane.handlePosition.y = handlePosition;
				float position = Math.min(availHeight, Math.max(0.0f, handlePosition));
				// Inverted so that a handle at 0 gives 1 and a handle at availHeight gives 0.
				this.pane.splitAmount = 1.0f - position / availHeight;
				if (this.pane.splitAmount < this.pane.minAmount) {
					this.pane.splitAmount = this.pane.minAmount;
				}
				if (this.pane.splitAmount > this.pane.maxAmount) {
					this.pane.splitAmount = this.pane.maxAmount;
				}
				this.pane.lastPoint.set(x, y);
			}
			this.pane.invalidate();
		}
	}

	@Override
	public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
		if (pointer == this.pointer) {
			this.pointer = -1;
		}
	}
}
