/*
 * Shows the drop-down list of a SelectBox as a scroll pane on the stage. show adds the pane to the
 * stage and registers a capture listener. It then sizes the pane, places it below or above the box
 * depending on free space, scrolls to the selected item and takes scroll focus. hide removes the
 * capture listener, restores the earlier scroll focus and notifies the box. The list's touchable
 * flag doubles as the open/closed state that both methods check. draw closes the pane as soon as
 * the box has moved since show recorded its position.
 */
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.List;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.SelectBox;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

public class SelectBoxScrollPane extends ScrollPane {
    public final List list;
    public int maxVisibleRows;
    private final Vector2 tmpCoords = new Vector2();
    private final SelectBox selectBox;
    /**
     * Actor that held scroll focus before show took it, so hide can hand focus back.
     */
    private Actor savedScrollFocus;
    private InputListener captureListener;

    public SelectBoxScrollPane(SelectBox selectBox) {
        super(null, selectBox.style.scrollStyle);
        this.selectBox = selectBox;

        setOverscroll(false, false);
        setFadeScrollBars(false);

        list = new List(selectBox.style.listStyle);
        list.setTouchable(Touchable.disabled);
        setWidget(list);

        // The list stays untouchable until show enables it, so these listeners get touches only
        // while the pane is open.
        list.addListener(new SelectListListener(this, selectBox));

        addListener(new SelectPaneListener(this, selectBox));

        // Kept in a field so show and hide add and remove the same listener instance on the stage.
        captureListener = new SelectCaptureListener(this, selectBox);
    }

    public void hide() {
        // A touchable list means the pane is open; already-closed or detached panes return at
        // once, so repeated hide calls do nothing.
        if (!list.isTouchable() || !hasParent()) return;
        list.setTouchable(Touchable.disabled);

        Stage stage = getStage();
        if (stage != null) {
            stage.removeCaptureListener(captureListener);
            // A saved actor that has since left the stage is dropped rather than given focus
            // again.
            if (savedScrollFocus != null && savedScrollFocus.getStage() == null)
                savedScrollFocus = null;
            Actor actor = stage.getScrollFocus();
            // Focus is restored only if nothing has it or it sits inside this pane, so focus moved
            // elsewhere while open is left alone.
            if (actor == null || isAscendantOf(actor))
                stage.setScrollFocus(savedScrollFocus);
        }

        clearActions();
        selectBox.onHide(this);
    }

    public void show(Stage stage) {
        // Already open: nothing to do.
        if (list.isTouchable()) return;
        // Removing first keeps the capture listener from being registered twice.
        stage.removeCaptureListener(captureListener);
        stage.addCaptureListener(captureListener);
        stage.addActor(this);

        // tmpCoords keeps the box's bottom-left corner in stage coordinates; draw compares against
        // it later to detect movement.
        selectBox.localToStageCoordinates(tmpCoords.set(0, 0));

        final float itemHeight = list.getItemHeight();
        // Zero or negative maxVisibleRows shows every item. Example: maxVisibleRows 5, 20 items,
        // itemHeight 20 gives 100, plus any background padding.
        float height = (maxVisibleRows <= 0 ? selectBox.items.size
                : Math.min(maxVisibleRows, selectBox.items.size)) * itemHeight;
        Drawable scrollPaneBackground = getStyle().background;
        if (scrollPaneBackground != null)
            height += scrollPaneBackground.getTopHeight() + scrollPaneBackground.getBottomHeight();
        Drawable listBackground = list.getStyle().background;
        if (listBackground != null)
            height += listBackground.getTopHeight() + listBackground.getBottomHeight();

        // Space below is the box's stage y; space above is what is left of the viewport over the
        // box's top edge.
        float heightBelow = tmpCoords.y;
        float heightAbove = stage.getCamera().viewportHeight - tmpCoords.y - selectBox.getHeight();
        boolean below = true;
        // Example: needed 150, below 100, above 300 puts the pane above at 150. Needed 150, below
        // 100, above 80 keeps it below but cut to 100.
        if (height > heightBelow) {
            if (heightAbove > heightBelow) {
                below = false;
                height = Math.min(height, heightAbove);
            } else
                height = heightBelow;
        }

        if (below)
            setY(tmpCoords.y - height);
        else
            setY(tmpCoords.y + selectBox.getHeight());
        setX(tmpCoords.x);
        // The pane is never narrower than the box itself.
        setSize(Math.max(getPrefWidth(), selectBox.getWidth()), height);

        // Validating first gives the list its laid-out height, which scrollTo needs.
        validate();
        // Stage y grows upward, so the selected row's centre lies at list height minus index times
        // itemHeight minus half a row; scrolling there centres it.
        scrollTo(0, list.getHeight() - selectBox.getSelectedIndex() * itemHeight - itemHeight / 2, 0, 0, true, true);
        updateVisualScroll();

        savedScrollFocus = null;
        Actor actor = stage.getScrollFocus();
        // Focus is saved only when it belongs to something outside this pane.
        if (actor != null && !actor.isDescendantOf(this))
            savedScrollFocus = actor;
        stage.setScrollFocus(this);

        // Making the list touchable marks the pane as open, which guards later show and hide
        // calls.
        list.setTouchable(Touchable.enabled);
        clearActions();

        selectBox.onShow(this, below);
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        // Moves the pane to the front on every frame, so actors added later cannot cover it.
        toFront();
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        selectBox.localToStageCoordinates(SelectBox.temp.set(0, 0));
        // Any movement of the box since show closes the pane before it is drawn at a stale place.
        if (!SelectBox.temp.equals(tmpCoords))
            hide();
        super.draw(batch, parentAlpha);
    }
}
