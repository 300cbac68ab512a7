/*
 * Hands a text input dialog's cancel to the libGDX application thread by posting a
 * TextInputCancelTask with this and the listener, so the task runs there instead of in the
 * dialog's callback.
 */
package unnamed;

import android.content.DialogInterface;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;

class TextInputCancelListener implements DialogInterface.OnCancelListener {
    final TextInputHandler owner;
    private final Input.TextInputListener listener;

    TextInputCancelListener(TextInputHandler owner, Input.TextInputListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        Gdx.app.postRunnable(new TextInputCancelTask(this, listener));
    }
}
