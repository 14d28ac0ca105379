/*
 * Makes the activity's bottom panel visible on click, the opposite panel from
 * ShowBottomBarClickListener, and changes no other state.
 */
package videoplayer;

import android.view.View;

class ShowTopBarClickListener implements android.view.View.OnClickListener
{

    final Last_VideoView activity;

    ShowTopBarClickListener(Last_VideoView videoview){

        activity = videoview;

    }

    @Override
    public void onClick(View paramView)
    { activity.bottomPanel.setVisibility(View.VISIBLE);
    }
}
