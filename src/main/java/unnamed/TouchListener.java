/*
 * Callback that receives Android MotionEvent touch input through onTouchEvent.
 */
package unnamed;

import android.view.MotionEvent;

public interface TouchListener {
	void onTouchEvent(MotionEvent event);
}
