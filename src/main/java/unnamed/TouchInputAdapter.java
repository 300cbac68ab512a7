package unnamed;

import android.content.Context;
import android.view.MotionEvent;

public class TouchInputAdapter implements TouchListener {

    public TouchInputAdapter(Context context) {
    }

    @Override
    public void onTouchEvent(MotionEvent e) {
        // The view's pixels are taken into the world's units the way drawing fits the world to the
        // screen (Viewport), then truncated to ints; every event is reported as pointer 0.
        int x = (int)((e.getX() - Viewport.left()) / Viewport.scale());
        int y = (int)((e.getY() - Viewport.top()) / Viewport.scale());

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
