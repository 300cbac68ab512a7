package unnamed;

import android.content.Context;
import android.view.MotionEvent;

public class TouchInputAdapter implements TouchListener {

    public TouchInputAdapter(Context context) {
    }

    @Override
    public void onTouchEvent(MotionEvent e) {
        // Coordinates are truncated to ints, and every event is reported as pointer 0.
        int x = (int)e.getX();
        int y = (int)e.getY();

        // Raw getAction values are compared, so multi-touch pointer actions fall through and are
        // ignored.
        if (e.getAction() == MotionEvent.ACTION_DOWN) {
            Conditions.touchDown(x, y, 0);
        } else if (e.getAction() == MotionEvent.ACTION_MOVE) {
            Conditions.touchDragged(x, y, 0);
        } else if (e.getAction() == MotionEvent.ACTION_UP) {
            Conditions.touchUp(x, y, 0);
        } else if (e.getAction() == MotionEvent.ACTION_CANCEL) {
            // ACTION_CANCEL 时按触摸松开处理
            Conditions.touchUp(x, y, 0);
        }
    }
}
