/*
 * Hands a click on the text input dialog, for any button index, to the libGDX application thread
 * by posting a TextInputConfirmTask. The task gets this, the listener and the EditText itself, not
 * a copy of its current text.
 */
package unnamed;

import android.content.DialogInterface;
import android.widget.EditText;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;

class TextInputConfirmListener implements DialogInterface.OnClickListener {
    final TextInputHandler owner;

    private final Input.TextInputListener listener;
    private final EditText text;

    TextInputConfirmListener(TextInputHandler owner, Input.TextInputListener listener, EditText text) {
        this.owner = owner;
        this.listener = listener;
        this.text = text;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Gdx.app.postRunnable(new TextInputConfirmTask(this, listener, text));
    }
}
