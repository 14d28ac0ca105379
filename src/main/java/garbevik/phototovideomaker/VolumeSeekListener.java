/*
 * Applies seek bar moves to the music volume and closes the volume dialog when the user lets go of
 * the bar.
 */
package garbevik.phototovideomaker;

import android.media.AudioManager;
import android.widget.SeekBar;

class VolumeSeekListener implements SeekBar.OnSeekBarChangeListener {
  final VolumeDialogClickListener owner;

  VolumeSeekListener(VolumeDialogClickListener volumeDialogClickListener) {
    owner = volumeDialogClickListener;
  }

  @Override
    public void onProgressChanged(SeekBar seekBar, int progress,
        boolean fromUser) {
    // Flag 0 changes the volume without showing the system volume panel or playing a sound.
    owner.owner.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC,
        progress, 0);
  }

  @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
  }

  @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    // Closes the dialog stored by the opening listener once dragging ends.
    owner.owner.volumeDialog.dismiss();
  }

}
