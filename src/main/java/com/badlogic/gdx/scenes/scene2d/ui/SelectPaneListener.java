package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

/**
 * Listener on a SelectBoxScrollPane: when the pointer leaves the pane, the list's selection goes
 * back to the select box's selected item.
 */
public class SelectPaneListener extends InputListener {
    final SelectBoxScrollPane pane;
    private final SelectBox selectBox;

    public SelectPaneListener(SelectBoxScrollPane pane, SelectBox selectBox) {
        this.pane = pane;
        this.selectBox = selectBox;
    }

    @Override
    public void exit(InputEvent event, float x, float y, int pointer, Actor toActor) {
        // A null toActor means the pointer left to no actor. Moving onto a child of the pane does
        // not count as leaving.
        if (toActor == null || !pane.isAscendantOf(toActor))
            pane.list.selection.set(selectBox.getSelected());
    }
}
