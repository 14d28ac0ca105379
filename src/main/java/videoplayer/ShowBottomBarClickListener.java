/*
 * Makes the activity's top panel visible on click and leaves the bottom panel and the lock state
 * unchanged.
 */
package videoplayer;

import android.view.View;

class ShowBottomBarClickListener implements android.view.View.OnClickListener
{

    final Last_VideoView activity;

    ShowBottomBarClickListener(Last_VideoView videoview){

        activity = videoview;

    }

    @Override
    public void onClick(View paramView)
    {
        activity.topPanel.setVisibility(View.VISIBLE);
    }
}
