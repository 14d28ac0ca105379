/*
 * Closes the activity once the button's ripple animation finishes, not at the moment of the tap.
 */
package garbevik.phototovideomaker;

import com.andexert.library.RippleView;

class FinishActivityListener implements RippleView.OnRippleCompleteListener {
	final ImageVideoPlay activity;

	FinishActivityListener(ImageVideoPlay activity) {
		this.activity = activity;
	}

	@Override
	public void onComplete(RippleView v) {
		activity.finish();
	}
}
