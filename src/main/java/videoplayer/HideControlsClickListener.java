/*
 * Reverses ShowControlsClickListener. It hides the unlock button, plays slide-up on the bottom
 * panel and top-slide-down on the top panel while flipping each panel's visibility, and then
 * resets the shared flags.
 */
package videoplayer;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

class HideControlsClickListener implements android.view.View.OnClickListener
{

    final Last_VideoView activity;

    HideControlsClickListener(Last_VideoView videoview){

        activity = videoview;
    }

    @Override
    public void onClick(View paramView)
    {
        activity.unlockButton.setVisibility(View.GONE);
        Animation slideUp = AnimationUtils.loadAnimation(activity.getApplicationContext(), garbevik.phototovideomaker.R.anim.slide_up);
        activity.bottomPanel.startAnimation(slideUp);

        // Each panel flips on its own state, so panels that start out of step stay out of step.
        if (activity.bottomPanel.getVisibility() == View.VISIBLE)
        {
            activity.bottomPanel.setVisibility(View.GONE);
        } else
        {
            activity.bottomPanel.setVisibility(View.VISIBLE);
        }
        Animation topSlideDown = AnimationUtils.loadAnimation(activity.getApplicationContext(), garbevik.phototovideomaker.R.anim.top_slide_down);
        activity.topPanel.startAnimation(topSlideDown);

        if (activity.topPanel.getVisibility() == View.VISIBLE)
        {
            activity.topPanel.setVisibility(View.GONE);
        } else
        {
            activity.topPanel.setVisibility(View.VISIBLE);
        }

        // Clearing 55 lets HideBottomBarClickListener call toggleControls again.
        AppState.lockState = 0;
        AppState.controlsVisible = 1;
    }

}
