package unnamed;

import android.content.DialogInterface;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;

/**
 * Forwards a click on the text input dialog's button that gives no text to the libGDX application
 * thread, where TextInputOkTask tells the listener the input was canceled.
 */
class TextInputOkListener implements DialogInterface.OnClickListener {
    final TextInputHandler owner;
    private final Input.TextInputListener listener;

    TextInputOkListener(TextInputHandler owner, Input.TextInputListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Both arguments are ignored; the task runs on the render thread.
        Gdx.app.postRunnable(new TextInputOkTask(this, listener));
    }
}
