/*
 * Sets the seconds each image shows to 4. The value is kept as a string, which
 * SlideshowAnimationListener parses into the slide duration.
 */
package garbevik.phototovideomaker;

import android.view.View;

class SetDuration4Listener implements View.OnClickListener {
	final ImageVideoPlay activity;

	SetDuration4Listener(ImageVideoPlay activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.secondsPerImage = "4";
		System.out.println("Sam"+ activity.secondsPerImage);
		}
}
