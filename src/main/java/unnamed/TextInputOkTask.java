package unnamed;

import com.badlogic.gdx.Input;

/**
 * Runs on the render thread after TextInputOkListener's button. As in libGDX's text input dialog,
 * that button gives no text, so the listener is told the input was canceled.
 */
class TextInputOkTask implements Runnable {
    final TextInputOkListener owner;
    /**
     * The game's listener; from this task it only ever hears canceled.
     */
    private final Input.TextInputListener listener;

    TextInputOkTask(TextInputOkListener owner, Input.TextInputListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.canceled();
    }
}
