/*
 * Switches to the theme grid when its ripple ends. The theme tab gets the theme1 background while
 * music and duration get their plain ones. The grid panel is shown and the other two panels are
 * hidden.
 */
package garbevik.phototovideomaker;

import android.view.View;

import com.andexert.library.RippleView;

class ThemeHighlightTabListener implements RippleView.OnRippleCompleteListener {
	final ImageVideoPlay activity;

	ThemeHighlightTabListener(ImageVideoPlay activity) {
		this.activity = activity;
	}

	@Override
	public void onComplete(RippleView v) {
			
		activity.themesRipple.setBackgroundResource(R.drawable.theme1);
        activity.musicRipple.setBackgroundResource(R.drawable.music);
        activity.slideRipple.setBackgroundResource(R.drawable.duration);
        activity.groupLayout.setVisibility(View.INVISIBLE);
        activity.musicLayout.setVisibility(View.INVISIBLE);
        activity.gridLayout.setVisibility(View.VISIBLE);
	}
}
