package app.click;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

/**
 * Base of the player's swipe handler. It consumes every event, so a swipe that starts on the
 * player keeps sending its moves to the handler.
 */
public class GestureTouchListener implements View.OnTouchListener {
    public final Context context;

    public GestureTouchListener(Context context) {
        this.context = context;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        return true;
    }
}
