/*
 * Locks the controls. It plays slide-down on the bottom panel and top-slide-up on the top panel
 * while flipping each panel's visibility, shows the unlock button and sets lockState to 55.
 */
package videoplayer;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import garbevik.phototovideomaker.R;

class ShowControlsClickListener implements android.view.View.OnClickListener {

    final Last_VideoView activity;

    ShowControlsClickListener(Last_VideoView videoview) {

        activity = videoview;

    }

    @Override
    public void onClick(View paramView) {

        Animation slideDown = AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.slide_down);
        activity.bottomPanel.startAnimation(slideDown);

        if (activity.bottomPanel.getVisibility() == View.VISIBLE) {
            activity.bottomPanel.setVisibility(View.GONE);
        } else {
            activity.bottomPanel.setVisibility(View.VISIBLE);
        }

        Animation topSlideUp = AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.top_slide_up);
        activity.topPanel.startAnimation(topSlideUp);

        if (activity.topPanel.getVisibility() == View.VISIBLE) {
            activity.topPanel.setVisibility(View.GONE);
        } else {
            activity.topPanel.setVisibility(View.VISIBLE);
        }

        activity.unlockButton.setVisibility(View.VISIBLE);
        // HideBottomBarClickListener checks for exactly 55 and skips toggleControls until
        // HideControlsClickListener resets it to 0.
        AppState.lockState = 55;
    }

}
