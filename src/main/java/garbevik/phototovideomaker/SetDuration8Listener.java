/*
 * Sets the seconds each image shows to 8. The value is kept as a string, which
 * SlideshowAnimationListener parses into the slide duration.
 */
package garbevik.phototovideomaker;

import android.view.View;

class SetDuration8Listener implements View.OnClickListener {
	final ImageVideoPlay activity;

	SetDuration8Listener(ImageVideoPlay activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.secondsPerImage = "8";
		System.out.println("Sam"+ activity.secondsPerImage);
		}
}
