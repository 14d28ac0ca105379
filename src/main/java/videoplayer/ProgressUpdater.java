package videoplayer;

import android.view.View;

/**
 * Ticks about once a second while playing. After playback stops with userPaused not 1, the video
 * restarts from zero. Both overlays are hidden on every tick.
 */
class ProgressUpdater implements java.lang.Runnable
{

    final Last_VideoView activity;

    ProgressUpdater(Last_VideoView videoview)
    {
        activity = videoview;

    }

    @Override
    public void run()
    {
        if(activity.progressBar != null)
        {
            activity.progressBar.setProgress(activity.videoView.getCurrentPosition());
            activity.startTimeText.setText(Last_VideoView.formatTime(activity.videoView.getCurrentPosition(), true));
        }
        if(activity.videoView.isPlaying())
            activity.progressBar.postDelayed(activity.updateTask, 1000L);
        else
        if(AppState.userPaused != 1)
        {
            activity.videoView.seekTo(0);
            activity.videoView.start();
            activity.progressBar.postDelayed(activity.updateTask, 1000L);
        }
        activity.scaleText.setVisibility(View.GONE);
        activity.volumeSeekBar.setVisibility(View.GONE);
    }
}
