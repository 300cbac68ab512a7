package unnamed;

import com.badlogic.gdx.Input;

/**
 * Runs on the render thread after the text input dialog was canceled, and tells the listener.
 */
class TextInputCancelTask implements Runnable {
    final TextInputCancelListener owner;
    /**
     * The listener the game passed in; run tells it the input was canceled.
     */
    private final Input.TextInputListener listener;

    TextInputCancelTask(TextInputCancelListener owner, Input.TextInputListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.canceled();
    }
}
