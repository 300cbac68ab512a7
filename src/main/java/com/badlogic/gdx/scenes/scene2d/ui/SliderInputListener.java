/*
 * Turns touch input on a Slider into slider updates. A touch down claims the slider for one
 * pointer, and drags and the release recompute position and value through
 * calculatePositionAndValue. On release of the claiming pointer, a pooled ChangeEvent is fired
 * when that last call returns false.
 */
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;
import com.badlogic.gdx.utils.Pools;

public class SliderInputListener extends InputListener {

    final Slider slider;

    public SliderInputListener(Slider slider) {
        this.slider = slider;
    }

    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        if (slider.disabled) return false;
        // Only one pointer drags at a time, and -1 means none is dragging, so a second touch is
        // refused.
        if (slider.draggingPointer != -1) return false;
        slider.draggingPointer = pointer;
        slider.calculatePositionAndValue(x, y);
        return true;
    }

    @Override
    public void touchDragged(InputEvent event, float x, float y, int pointer) {
    	slider.calculatePositionAndValue(x, y);
    }

    @Override
    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        if (pointer == slider.draggingPointer) {
        	// Cleared before the final update so the slider is free for the next touch down.
        	slider.draggingPointer = -1;
            if (!slider.calculatePositionAndValue(x, y)) {
                // The event comes from the shared pool and goes back to it right after firing, so
                // listeners must not keep it.
                ChangeEvent changeEvent = Pools.obtain(ChangeEvent.class);
                slider.fire(changeEvent);
                Pools.free(changeEvent);
            }
        }
    }
}
