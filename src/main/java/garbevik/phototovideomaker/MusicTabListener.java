/*
 * Switches to the music panel when its ripple ends. The music tab gets the music1 background while
 * the theme and duration tabs get their plain ones. The music panel is shown and the other two
 * panels are hidden.
 */
package garbevik.phototovideomaker;

import android.view.View;

import com.andexert.library.RippleView;

class MusicTabListener implements RippleView.OnRippleCompleteListener {
	final ImageVideoPlay activity;

	MusicTabListener(ImageVideoPlay activity) {
		this.activity = activity;
	}

	@Override
	public void onComplete(RippleView v) {
		
		activity.themesRipple.setBackgroundResource(R.drawable.theme);
        activity.musicRipple.setBackgroundResource(R.drawable.music1);
        activity.slideRipple.setBackgroundResource(R.drawable.duration);
        activity.musicLayout.setVisibility(View.VISIBLE);
        activity.gridLayout.setVisibility(View.INVISIBLE);
        activity.groupLayout.setVisibility(View.INVISIBLE);
}
}
