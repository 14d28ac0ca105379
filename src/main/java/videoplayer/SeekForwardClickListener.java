/*
 * Jumps the video forward 3000 ms when ImageVideoFolder.isFolderReady is true. When paused, it
 * updates the bar and elapsed time itself, since no ProgressUpdater tick will.
 */
package videoplayer;

import android.view.View;

import garbevik.phototovideomaker.ImageVideoFolder;

class SeekForwardClickListener implements android.view.View.OnClickListener
{

    final Last_VideoView activity;

    SeekForwardClickListener(Last_VideoView videoview){

        activity = videoview;
    }

    @Override
    public void onClick(View paramView)
    {

        if(ImageVideoFolder.isFolderReady)
        {
            activity.videoView.getCurrentPosition();
            // At 10000 ms this seeks to 13000 ms.
            int i = 3000 + activity.videoView.getCurrentPosition();
            activity.videoView.seekTo(i);

            if(!activity.videoView.isPlaying())
            {
                activity.progressBar.setProgress(activity.videoView.getCurrentPosition());
                activity.startTimeText.setText(Last_VideoView.formatTime(activity.videoView.getCurrentPosition(), true));
            }
        }
    }
}
