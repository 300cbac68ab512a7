/*
 * System UI visibility listener that stores an AndroidVisibilityListener and an application base;
 * its callback has an empty body, so a visibility change does nothing here.
 */
package unnamed;

import android.view.View;

import com.badlogic.gdx.backends.android.AndroidApplicationBase;
import com.badlogic.gdx.backends.android.AndroidVisibilityListener;

public class VisibilityChangeListener implements View.OnSystemUiVisibilityChangeListener {

	final AndroidVisibilityListener listener;

	private final AndroidApplicationBase base;

	public VisibilityChangeListener(AndroidVisibilityListener listener, AndroidApplicationBase base) {
		this.listener = listener;
		this.base = base;
	}

	@Override
	public void onSystemUiVisibilityChange(int visibility) {
	}

}
