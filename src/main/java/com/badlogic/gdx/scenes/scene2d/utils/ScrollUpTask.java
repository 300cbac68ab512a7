/*
 * A timer task that scrolls a pane up: each time the timer fires, it subtracts the listener's
 * current scroll amount from the pane's vertical scroll position.
 */
package com.badlogic.gdx.scenes.scene2d.utils;

import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.utils.DragScrollListener;
import com.badlogic.gdx.utils.Timer;

public class ScrollUpTask extends Timer.Task {

    final DragScrollListener listener;
    private final ScrollPane pane;

    public ScrollUpTask(DragScrollListener listener, ScrollPane pane) {
        this.listener = listener;
        this.pane = pane;
    }

    // INTERFACE METHODS

    @Override
    public void run() {
        // The amount is read on every tick, so a change in the listener's amount takes effect at
        // once.
        float amount = this.listener.getScrollPixels();
        this.pane.setScrollY(this.pane.getScrollY() - amount);
    }
}
