/*
 * Jumps the video back 3000 ms when ImageVideoFolder.isFolderReady is true. When paused, it
 * refreshes the progress bar and elapsed time itself, because ProgressUpdater stops posting itself
 * after a user pause.
 */
package videoplayer;

import android.view.View;

import garbevik.phototovideomaker.ImageVideoFolder;

class SeekBackClickListener implements android.view.View.OnClickListener
{

    final Last_VideoView activity;

    SeekBackClickListener(Last_VideoView videoview){
        activity = videoview;

    }

    @Override
    public void onClick(View paramView)
    {
        if (ImageVideoFolder.isFolderReady)
        {
            activity.videoView.getCurrentPosition();
            // At 10000 ms this seeks to 7000 ms.
            int i = activity.videoView.getCurrentPosition() + -3000;
            activity.videoView.seekTo(i);

            if(!activity.videoView.isPlaying())
            {
                activity.progressBar.setProgress(activity.videoView.getCurrentPosition());
                activity.startTimeText.setText(Last_VideoView.formatTime(activity.videoView.getCurrentPosition(), true));
            }
        }
    }
}
