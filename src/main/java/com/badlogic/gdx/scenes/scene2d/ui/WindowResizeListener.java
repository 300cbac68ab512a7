/*
 * Lets the user resize a scene2d Window by dragging its edges, or move it by its title area.
 * touchDown turns a press into a bitmask of grabbed edges and records where the press began.
 * touchDragged then turns each pointer move into new bounds, and touchUp ends the drag. The
 * window's dragging flag is set by touchDown and cleared by touchUp, and it gates every drag.
 */
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.Input.Buttons;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.scenes.scene2d.utils.Align;

public class WindowResizeListener extends InputListener {
    /**
     * Bitmask of Align edge flags being dragged, or 32 for a move; 0 means the press grabbed
     * nothing.
     */
    int resizeEdges;
    /**
     * Window-local pointer position at the previous drag event; the right and top edges measure
     * motion from it.
     */
    float lastX;
    float lastY;
    /**
     * Pointer position at the press. Moves and the left and bottom edges measure motion from it,
     * because those move the window's origin along with the pointer.
     */
    float dragStartX;
    float dragStartY;

    final Window window;

    public WindowResizeListener(Window window) {
        this.window = window;
    }

    /**
     * Key, mouse-move and scroll events count as handled only when the window is modal.
     */
    public boolean keyDown(InputEvent event, int keycode) {
        return this.window.isModal;
    }

    public boolean keyUp(InputEvent event, int keycode) {
        return this.window.isModal;
    }

    public boolean keyTyped(InputEvent event, char character) {
        return this.window.isModal;
    }

    public boolean mouseMoved(InputEvent event, float x, float y) {
        return this.window.isModal;
    }

    public boolean scrolled(InputEvent event, float x, float y, int amount) {
        return window.isModal;
    }

    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {

        if (button == Buttons.LEFT) {

            int border = window.resizeBorder;
            float width = this.window.getWidth();
            float height = this.window.getHeight();
            resizeEdges = 0;
            if (window.isResizable) {
                if (x < border) {
                    resizeEdges |= Align.left;
                }
                if (x > width - border) {
                    resizeEdges |= Align.right;
                }
                if (y < border) {
                    resizeEdges |= Align.bottom;
                }
                if (y > height - border) {
                    resizeEdges |= Align.top;
                }
                // Once any edge is hit, the band widens by 25 and all four tests run again, so a
                // press near one edge also picks up a nearby perpendicular edge. With border 8 on
                // a 200 by 150 window, a press at (3, 20) first sets only left; with the band at
                // 33 it also sets bottom, making it a corner drag.
                if (resizeEdges != 0) {
                    border += 25;
                }
                if (x < border) {
                    resizeEdges |= Align.left;
                }
                if (x > width - border) {
                    resizeEdges |= Align.right;
                }
                if (y < border) {
                    resizeEdges |= Align.bottom;
                }
                if (y > height - border) {
                    resizeEdges |= Align.top;
                }
            }
            // 32 marks a move by the title bar rather than a resize
            if (window.isMovable && resizeEdges == 0 && y <= height && y >= height - window.getPadTop() && x >= 0 && x <= width) {
                resizeEdges = 32;
            }

            this.window.dragging = resizeEdges != 0;

            dragStartX = x;
            dragStartY = y;
            lastX = x;
            lastY = y;
        }
        // Returning true makes scene2d send this listener the drag and up events of this touch.
        return resizeEdges != 0 || window.isModal;
    }

    public void touchDragged(InputEvent event, float pointerX, float pointerY, int pointer) {
        if (!this.window.dragging) {
            return;
        }
        float width = this.window.getWidth();
        float height = this.window.getHeight();
        float windowX = this.window.getX();
        float windowY = this.window.getY();
        float minWidth = this.window.getMinWidth();
        float maxWidth = this.window.getMaxWidth();
        float minHeight = this.window.getMinHeight();
        float maxHeight = this.window.getMaxHeight();
        Stage stage = this.window.getStage();
        boolean clampToStage = window.keepWithinStage && window.getParent() == stage.getRoot();

        // The move runs first, so the left and bottom clamps below test the moved position.
        if ((resizeEdges & 32) != 0) {
            float amountX = pointerX - this.dragStartX;
            float amountY = pointerY - this.dragStartY;
            windowX += amountX;
            windowY += amountY;
        }

        if ((resizeEdges & Align.left) != 0) {
            float amountX = pointerX - this.dragStartX;
            // The left edge keeps the right side fixed, so x grows by whatever width loses. A
            // shrink that would pass minWidth is cut to width - minWidth: with width 200, minWidth
            // 150 and a drag of 80, the amount becomes 50, so x rises by 50 and width becomes 150.
            if (width - amountX < minWidth) {
                amountX = -(minWidth - width);
            }
            if (clampToStage && windowX + amountX < 0) {
                amountX = -windowX;
            }
            windowX += amountX;
            width -= amountX;
        }

        if ((resizeEdges & Align.bottom) != 0) {
            float amountY = pointerY - this.dragStartY;
            if (height - amountY < minHeight) {
                amountY = -(minHeight - height);
            }
            if (clampToStage && windowY + amountY < 0) {
                amountY = -windowY;
            }
            windowY += amountY;
            height -= amountY;
        }

        if ((resizeEdges & Align.right) != 0) {
            // The right edge leaves the origin in place, so the local pointer x moves with the
            // edge, and its motion since the last event is added to width.
            float amountX = pointerX - lastX;
            if (width + amountX < minWidth) {
                amountX = minWidth - width;
            }
            if (clampToStage && windowX + width + amountX > stage.getWidth()) {
                amountX = stage.getWidth() - windowX - width;
            }
            width += amountX;
        }

        if ((resizeEdges & Align.top) != 0) {
            float amountY = pointerY - lastY;
            if (height + amountY < minHeight) {
                amountY = minHeight - height;
            }
            if (clampToStage && windowY + height + amountY > stage.getHeight()) {
                amountY = stage.getHeight() - windowY - height;
            }
            height += amountY;
        }
        this.lastX = pointerX;
        this.lastY = pointerY;
        this.window.setBounds(Math.round(windowX), Math.round(windowY), Math.round(width), Math.round(height));
    }

    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        // Any release ends the drag, whichever pointer or button it comes from.
        this.window.dragging = false;
    }
}
