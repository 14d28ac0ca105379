/*
 * Skips the player ahead by the activity's forward step and keeps the seek bar's progress matched
 * to the new position.
 */
package garbevik.phototovideomaker;

import android.view.View;

class FastForwardClickListener implements View.OnClickListener {
  final VideoPlay owner;

  FastForwardClickListener(VideoPlay videoPlay) {
    owner = videoPlay;
  }

  @Override
    public void onClick(View v) {
    int pos = owner.videoView.getCurrentPosition();
    // Clamps at the end. With a 10000 ms duration, a 9000 ms position and a 2000 ms step, 11000
    // exceeds the duration, so both jump to 10000.
    if (pos + owner.forwardStep <= owner.videoView.getDuration()) {
      owner.videoView.seekTo(pos + owner.forwardStep);
      owner.seekBar.setProgress(pos + owner.forwardStep);
    } else {
      // forward time is larger than video duration
      owner.videoView.seekTo(owner.videoView.getDuration());
      owner.seekBar.setProgress(owner.videoView.getDuration());
    }
  }

}
