/*
 * Sets the seconds each image shows to 6. The value is kept as a string, which
 * SlideshowAnimationListener parses into the slide duration.
 */
package garbevik.phototovideomaker;

import android.view.View;

class SetDuration6Listener implements View.OnClickListener {
	final ImageVideoPlay activity;

	SetDuration6Listener(ImageVideoPlay activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		 activity.secondsPerImage = "6";
		 System.out.println("Sam"+ activity.secondsPerImage);
		}
}
