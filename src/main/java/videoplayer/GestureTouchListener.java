/*
 * Feeds every touch on a view into a GestureDetector built around a PlayerGestureListener for this
 * object; touchCallback keeps the PlayerControls it receives.
 */
package videoplayer;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public class GestureTouchListener implements View.OnTouchListener {
    private final GestureDetector gestureDetector;
    PlayerControls touchCallback;
    private static final String TAG = GestureTouchListener.class.getName();

    public GestureTouchListener(Context ctx, PlayerControls callback) {
        touchCallback = callback;
        gestureDetector = new GestureDetector(ctx,new PlayerGestureListener(this));
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning the detector's result consumes handled events, so the view's own touch
        // handling, including its click listener, skips them.
        return gestureDetector.onTouchEvent(event);
    }
}
