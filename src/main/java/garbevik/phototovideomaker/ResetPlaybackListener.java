/*
 * Stops the preview when its ripple ends. The slide animation is cleared from the layout and the
 * play button replaces the stop button. Music that is playing is stopped, and prepareMusic is
 * called to ready it for the next play.
 */
package garbevik.phototovideomaker;

import android.view.View;

import com.andexert.library.RippleView;

class ResetPlaybackListener implements RippleView.OnRippleCompleteListener {
	final ImageVideoPlay activity;

	ResetPlaybackListener(ImageVideoPlay activity) {
		this.activity = activity;
	}

	@Override
	public void onComplete(RippleView v) {
		activity.playRipple.setVisibility(View.VISIBLE);
        activity.stopRipple.setVisibility(View.GONE);
    	activity.mainLayout.clearAnimation();
        if (activity.mediaPlayer != null && activity.mediaPlayer.isPlaying()) {
            activity.mediaPlayer.stop();
            activity.prepareMusic();
        }
        activity.playRipple.setVisibility(View.VISIBLE);
        activity.stopRipple.setVisibility(View.GONE);
	}
}
