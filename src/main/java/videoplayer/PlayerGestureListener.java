package videoplayer;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Turns the gestures on the video view into player commands: a horizontal swipe seeks (right
 * forward, left back), a vertical swipe steps the volume (up louder, down quieter) and a single
 * tap reaches onScreenTap.
 */
class PlayerGestureListener extends GestureDetector.SimpleOnGestureListener {

	/**
	 * Least distance in pixels and speed in pixels per second that count as a swipe.
	 */
	private static final int SWIPE_DISTANCE = 100;
	private static final int SWIPE_VELOCITY = 100;

	final GestureTouchListener touchListener;

	PlayerGestureListener(GestureTouchListener listener) {
		touchListener = listener;
	}

	@Override
	public boolean onDown(MotionEvent e) {
		// Claims the gesture so the rest of its events reach the detector.
		return true;
	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		touchListener.touchCallback.onScreenTap();
		return true;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		if (e1 == null)
			return false;
		float dx = e2.getX() - e1.getX();
		float dy = e2.getY() - e1.getY();
		// The longer axis decides whether the swipe seeks or changes the volume.
		if (Math.abs(dx) > Math.abs(dy)) {
			if (Math.abs(dx) > SWIPE_DISTANCE && Math.abs(velocityX) > SWIPE_VELOCITY) {
				if (dx > 0)
					touchListener.touchCallback.fastForward();
				else
					touchListener.touchCallback.rewind();
				return true;
			}
		} else if (Math.abs(dy) > SWIPE_DISTANCE && Math.abs(velocityY) > SWIPE_VELOCITY) {
			// Screen y grows downwards, so a negative dy is an upward swipe.
			if (dy < 0)
				touchListener.touchCallback.volumeUp();
			else
				touchListener.touchCallback.volumeDown();
			return true;
		}
		return false;
	}
}
