/*
 * Brings the window to the front on any press inside it.
 */
package unnamed;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Window;

public class WindowFocusListener extends InputListener {
    final Window window;

    public WindowFocusListener(Window window) {
        this.window = window;
    }

    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        this.window.toFront();
        // Returning false leaves the event unhandled and keeps this listener out of the rest of
        // that touch.
        return false;
    }
}
