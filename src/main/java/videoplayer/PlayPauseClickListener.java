/*
 * Toggles playback on the activity's video view and records in AppState.userPaused whether the
 * user paused. It schedules the progress updater one second later and swaps the button icon
 * between play and pause.
 */
package videoplayer;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import garbevik.phototovideomaker.R;

class PlayPauseClickListener implements android.view.View.OnClickListener
{
    final Last_VideoView activity;

    PlayPauseClickListener(Last_VideoView videoview){

        activity = videoview;

    }

    @Override
    public void onClick(View paramView)
    {

            // userPaused 1 marks a user pause, so ProgressUpdater does not restart the video; 0 lets
            // it loop again.
            if (activity.videoView.isPlaying()) {
                if (activity.videoView != null) {

                    AppState.userPaused = 1;
                    activity.videoView.pause();
                    // Posted on the pause branch too: the updater then refreshes the position once
                    // and, seeing userPaused 1, does not post itself again.
                    activity.progressBar.postDelayed(activity.updateTask, 1000L);
                    // While paused the button shows the play icon, the action a tap will take
                    // next.
                    BitmapDrawable playIcon = (BitmapDrawable) activity.getResources().getDrawable(R.drawable.ic_play_arrow_black_24dp1);
                    activity.playPauseButton.setBackgroundDrawable(playIcon);

                }
            } else {
                if (activity.videoView != null) {

                    AppState.userPaused = 0;
                    activity.videoView.start();
                    activity.progressBar.postDelayed(activity.updateTask, 1000L);
                    // While playing it shows the pause icon.
                    BitmapDrawable pauseIcon = (BitmapDrawable) activity.getResources().getDrawable(R.drawable.ic_pause_black_24dp1);
                    activity.playPauseButton.setBackgroundDrawable(pauseIcon);
                }
            }
    }
}
