package videoplayer;

/**
 * Hides the scale label and the volume bar if either is showing; visibility 0 means VISIBLE.
 */
class HideOverlaysRunnable implements Runnable {
    final Last_VideoView activity;

    HideOverlaysRunnable(Last_VideoView videoview) {
        activity = videoview;
    }

    @Override
    public void run() {
        if (activity.scaleText.getVisibility() == 0) {
            activity.scaleText.setVisibility(8);
        }
        if (activity.volumeSeekBar.getVisibility() == 0) {
            activity.volumeSeekBar.setVisibility(8);
        }
    }
}
