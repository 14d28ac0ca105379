/*
 * When the media is prepared, it toggles playback, sizes the seek bar to the duration, shows the
 * formatted end time and starts progress updates.
 */
package garbevik.phototovideomaker;

import android.media.MediaPlayer;

class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
  final VideoPlay owner;

  VideoPreparedListener(VideoPlay videoPlay) {
    owner = videoPlay;
  }

  @Override
    public void onPrepared(MediaPlayer mp) {
    if (owner.videoView.isPlaying()) {
      owner.videoView.pause();

    } else {
      owner.videoView.start();
    }
    // The maximum equals the duration in milliseconds, so bar progress maps one-to-one to playback
    // position.
    owner.seekBar.setMax(owner.videoView.getDuration());
    owner.endTimeText.setText(VideoPlay.formatTime(owner.videoView.getDuration(), true));
    owner.seekBar.postDelayed(owner.progressUpdater, 1000);
  }
}
