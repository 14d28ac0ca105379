/*
 * Toggles the video between playing and paused on each click. It records the state in a shared
 * flag, swaps the button's icon to the next action, and schedules the progress updater one second
 * later in both cases.
 */
package garbevik.phototovideomaker;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;

class PlayPauseClickListener implements View.OnClickListener {
  final VideoPlay owner;

  PlayPauseClickListener(VideoPlay videoPlay) {
    owner = videoPlay;
  }

  @Override
  @SuppressWarnings("deprecation")
    public void onClick(View v) {
    // videoPaused records the state: 1 while paused, 0 while playing.
    if (owner.videoView.isPlaying()) {

      if (owner.videoView != null) {
        AppConstants.videoPaused = 1;

        owner.videoView.pause();
        owner.seekBar.postDelayed(owner.progressUpdater, 1000);

        BitmapDrawable bitmapDraw = (BitmapDrawable) owner
          .getResources().getDrawable(
              R.drawable.ic_play_arrow_black_24dp1);
        // While paused the button shows the play icon, and while playing it shows the pause icon,
        // so it shows what the next tap will do.
        owner.playPauseButton.setBackgroundDrawable(bitmapDraw);
      }
    }

    else {
      if (owner.videoView != null) {
        AppConstants.videoPaused = 0;

        owner.videoView.start();

        BitmapDrawable bitmapDraw = (BitmapDrawable) owner
          .getResources().getDrawable(
              R.drawable.ic_pause_black_24dp1);
        owner.playPauseButton.setBackgroundDrawable(bitmapDraw);
        owner.seekBar.postDelayed(owner.progressUpdater, 1000);
      }
    }
  }
}
