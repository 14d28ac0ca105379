/*
 * Steps the player back by the activity's backward step and moves the seek bar to match.
 */
package garbevik.phototovideomaker;

import android.view.View;

class RewindClickListener implements View.OnClickListener {
  final VideoPlay owner;

  RewindClickListener(VideoPlay videoPlay) {
    owner = videoPlay;
  }

  @Override
    public void onClick(View v) {
    int pos = owner.videoView.getCurrentPosition();
    // Clamps at zero. From 1500 ms with a 5000 ms step the result is negative, so both go to 0.
    if (pos - owner.backwardStep >= 0) {
      owner.videoView.seekTo(pos - owner.backwardStep);
      owner.seekBar.setProgress(pos - owner.backwardStep);
    } else {
      // backward time is smaller than beginning
      owner.videoView.seekTo(0);
      owner.seekBar.setProgress(0);
    }
  }

}
