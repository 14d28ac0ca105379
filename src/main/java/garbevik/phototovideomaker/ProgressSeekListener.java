/*
 * Moves the video to whatever position the user drags the seek bar to.
 */
package garbevik.phototovideomaker;

import android.widget.SeekBar;

class ProgressSeekListener implements SeekBar.OnSeekBarChangeListener {
  final VideoPlay owner;

  ProgressSeekListener(VideoPlay videoPlay) {
    owner = videoPlay;
  }

  @Override
    public void onProgressChanged(SeekBar seekBar, int progress,
        boolean fromUser) {
    // setProgress calls from code report fromUser false, so they cause no second seek.
    if (fromUser)
      owner.videoView.seekTo(progress);
  }

  @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
  }

  @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
  }

}
