/*
 * Hides the scale label and the volume seek bar, each only if it is currently visible.
 */
package videoplayer;

import android.view.View;

class HideOverlaysRunnable implements Runnable {
    final Last_VideoView activity;

    HideOverlaysRunnable(Last_VideoView videoview) {
        activity = videoview;
    }

    @Override
    public void run() {
        if (activity.scaleText.getVisibility() == View.VISIBLE) {
            activity.scaleText.setVisibility(View.GONE);
        }
        if (activity.volumeSeekBar.getVisibility() == View.VISIBLE) {
            activity.volumeSeekBar.setVisibility(View.GONE);
        }
    }
}
