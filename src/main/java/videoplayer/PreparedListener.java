/*
 * Runs once the media player has loaded the video. If the video is already playing it pauses;
 * otherwise it stores the video size, sets controlsVisible, shows the clock and starts playback.
 * Either way it sizes the progress bar to the duration, shows the end time and schedules the
 * updater.
 */
package videoplayer;

import android.media.MediaPlayer;

import java.text.SimpleDateFormat;
import java.util.Calendar;

class PreparedListener implements android.media.MediaPlayer.OnPreparedListener {

    final Last_VideoView activity;

    PreparedListener(Last_VideoView videoview) {
        activity = videoview;

    }

    @Override
    public void onPrepared(MediaPlayer mediaplayer) {
        if (activity.videoView.isPlaying()) {

            activity.videoView.pause();

        } else {

            // These values are what the Properties dialog shows as the resolution.
            activity.videoWidth = mediaplayer.getVideoWidth();
            activity.videoHeight = mediaplayer.getVideoHeight();
            AppState.controlsVisible = 1;
            long l = System.currentTimeMillis();
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(l);
            // A 12-hour clock with an AM/PM marker, so 14:05 shows as 02:05 PM.
            SimpleDateFormat simpledateformat = new SimpleDateFormat("hh:mm a");
            String s = simpledateformat.format(calendar.getTime());
            activity.clockText.setText(s.toString());
            activity.videoView.start();

        }

        // The bar's max is the duration in milliseconds, the same unit as the getCurrentPosition
        // values that ProgressUpdater and SeekBarListener use as progress.
        activity.progressBar.setMax(activity.videoView.getDuration());
        activity.endTimeText.setText(Last_VideoView.formatTime(activity.videoView.getDuration(), true));
        activity.progressBar.postDelayed(activity.updateTask, 1000L);

    }
}
