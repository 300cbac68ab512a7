package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

/**
 * Stage capture listener of a shown SelectBoxScrollPane: a touch outside the pane restores the
 * list's selection and closes the popup, and so does the escape key. Returns false, so the event
 * goes on.
 */
public class SelectCaptureListener extends InputListener {
    final SelectBoxScrollPane pane;
    private final SelectBox selectBox;

    public SelectCaptureListener(SelectBoxScrollPane pane, SelectBox selectBox) {
        this.pane = pane;
        this.selectBox = selectBox;
    }

    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        Actor target = event.getTarget();
        // A touch on the pane or any of its descendants is left to the list's listeners.
        if (pane.isAscendantOf(target)) return false;
        // The hovered row is dropped before hiding, so the list shows the box's choice again when
        // reopened.
        pane.list.selection.set(selectBox.getSelected());
        pane.hide();
        return false;
    }

    @Override
    public boolean keyDown(InputEvent event, int keycode) {
        if (keycode == Keys.ESCAPE) pane.hide();
        return false;
    }
}
