/*
 * Hides the top panel on click. It also calls the activity's toggleControls, unless
 * ShowControlsClickListener has set lockState to 55.
 */
package videoplayer;

import android.view.View;

class HideBottomBarClickListener implements android.view.View.OnClickListener
{

    final Last_VideoView activity;

    HideBottomBarClickListener(Last_VideoView videoview){

        activity = videoview;

    }

    @Override
    public void onClick(View paramView)
    {
        activity.topPanel.setVisibility(View.GONE);

        if (AppState.lockState != 55)
            activity.toggleControls();
    }
}
