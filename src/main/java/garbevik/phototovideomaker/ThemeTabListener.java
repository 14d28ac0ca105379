/*
 * Selects the duration tab when its ripple ends. The duration tab gets the duration1 background
 * while the other two are reset. groupLayout is shown, and the theme grid and music panel are
 * hidden.
 */
package garbevik.phototovideomaker;

import android.view.View;

import com.andexert.library.RippleView;

class ThemeTabListener implements RippleView.OnRippleCompleteListener {
	final ImageVideoPlay activity;

	ThemeTabListener(ImageVideoPlay activity) {
		this.activity = activity;
	}

	@Override
	public void onComplete(RippleView v) {

		activity.themesRipple.setBackgroundResource(R.drawable.theme);
        activity.musicRipple.setBackgroundResource(R.drawable.music);
        activity.slideRipple.setBackgroundResource(R.drawable.duration1);
        activity.gridLayout.setVisibility(View.INVISIBLE);
        activity.musicLayout.setVisibility(View.INVISIBLE);
        activity.groupLayout.setVisibility(View.VISIBLE);
}
}
