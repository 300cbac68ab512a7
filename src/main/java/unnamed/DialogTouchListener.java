/*
 * Cancels every touch-down event that reaches this listener and returns false, so the touch
 * propagates no further through the scene.
 */
package unnamed;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;

public class DialogTouchListener extends InputListener {
	final Dialog dialog;

	public DialogTouchListener (Dialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
		event.cancel();
		return false;
	}
}
