/*
 * Returning true from onTouch claims every touch event, so the view it is set on absorbs touches.
 */
package garbevik.phototovideomaker;

import android.view.MotionEvent;
import android.view.View;

class ConsumeTouchListener implements View.OnTouchListener {
	final ImageVideoPlay activity;

	ConsumeTouchListener(ImageVideoPlay activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
			return true;
	}
}
