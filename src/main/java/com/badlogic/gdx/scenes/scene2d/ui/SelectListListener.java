package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Listener on the list of a SelectBoxScrollPane: a click chooses the list's selected item in the
 * select box and closes the popup; moving the mouse selects the row under the pointer.
 */
public class SelectListListener extends ClickListener {
    final SelectBoxScrollPane pane;
    private final SelectBox selectBox;

    public SelectListListener(SelectBoxScrollPane pane, SelectBox selectBox) {
        this.pane = pane;
        this.selectBox = selectBox;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        // The row last selected in the list, usually by hovering, becomes the box's choice.
        selectBox.selection.choose(pane.list.getSelected());
        pane.hide();
    }

    /**
     * E.g. a list 100 high with rows 20 high and the pointer at y 35: (100 - 35) / 20 = 3.25,
     * truncated to row 3.
     */
    @Override
    public boolean mouseMoved(InputEvent event, float x, float y) {
        // Rows are counted from the top, since list y runs upward; the last row is the limit.
        pane.list.setSelectedIndex(Math.min(selectBox.items.size - 1, (int)((pane.list.getHeight() - y) / pane.list.getItemHeight())));
        // Returning true marks the move as handled.
        return true;
    }
}
