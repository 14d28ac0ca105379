/*
 * Returns true for every touch event, so the view it is attached to consumes all touches and its
 * own onTouchEvent never runs.
 */
package videoplayer;

import android.view.MotionEvent;
import android.view.View;

class TouchConsumer implements android.view.View.OnTouchListener
{

    final Last_VideoView activity;

    TouchConsumer(Last_VideoView videoview)
    {

        activity = videoview;

    }

    @Override
    public boolean onTouch(View view, MotionEvent motionevent)
    {
        return true;
    }
}
