package garbevik.phototovideomaker;

/**
 * Moves the seek bar and the start-time label to the video's current position, then reschedules
 * itself once per second.
 */
class VideoProgressUpdater implements Runnable {
    final VideoPlay activity;


    VideoProgressUpdater(VideoPlay play)
    {
        this.activity = play;
    }

    @Override
    public void run()
    {
        if (activity.seekBar != null) {
            activity.seekBar.setProgress(activity.videoView.getCurrentPosition());
            activity.startTimeText.setText(VideoPlay.formatTime(activity.videoView.getCurrentPosition(), true));
        }

        // Polling continues while the video plays, or while it is stopped and videoPaused
        // isn't 1. With index 1, this run is the last one.
        if (activity.videoView.isPlaying()) {
            // playing video - schedule the next update
            activity.seekBar.postDelayed(activity.progressUpdater, 1000);
        }
        else if (AppConstants.videoPaused != 1){
            // not playing - rewind, pause and keep polling
            activity.videoView.seekTo(0);
            activity.videoView.pause();
            activity.seekBar.postDelayed(activity.progressUpdater, 1000);

        }

    }
}
