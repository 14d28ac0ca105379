/*
 * Opens a dialog with a seek bar that controls the music stream volume. Each click inflates a new
 * dialog view, sets the bar's range and position from the audio manager, and attaches the volume
 * listener. It then stores the shown dialog on the activity so that listener can later dismiss it.
 */
package garbevik.phototovideomaker;

import android.app.AlertDialog;
import android.content.Context;
import android.media.AudioManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.SeekBar;

class VolumeDialogClickListener implements View.OnClickListener {
  final VideoPlay owner;

  VolumeDialogClickListener(VideoPlay videoPlay) {
    owner = videoPlay;
  }

  @Override
  public void onClick(View v) {
    owner.inflater = (LayoutInflater) owner.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    owner.dialogView = owner.inflater.inflate(R.layout.volume_xml,
        null);

    AlertDialog.Builder builder = new AlertDialog.Builder(owner);
    builder.setView(owner.dialogView);
    SeekBar volumeSeek = (SeekBar) owner.dialogView
      .findViewById(R.id.seekBar12);
    owner.audioManager = (AudioManager) owner
      .getSystemService(Context.AUDIO_SERVICE);

    // The range runs from 0 to the stream's maximum, so every progress value is a valid volume
    // index.
    volumeSeek.setMax(owner.audioManager
        .getStreamMaxVolume(AudioManager.STREAM_MUSIC));
    volumeSeek.setProgress(owner.audioManager
        .getStreamVolume(AudioManager.STREAM_MUSIC));
    // Attached after setProgress, so setting the initial position does not change the volume.
    volumeSeek.setOnSeekBarChangeListener(new VolumeSeekListener(
          this));
    owner.volumeDialog = builder.create();
    owner.volumeDialog.show();
  }
}
