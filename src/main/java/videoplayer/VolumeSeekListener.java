/*
 * Sets the music stream volume to the bar's value on every progress change, from a drag or from
 * code, and closes the volume dialog when a drag ends.
 */
package videoplayer;

import android.media.AudioManager;
import android.widget.SeekBar;

class VolumeSeekListener implements android.widget.SeekBar.OnSeekBarChangeListener
{

    final VolumeDialogClickListener parent;

    VolumeSeekListener(VolumeDialogClickListener volumedialogclicklistener)
    {
        parent = volumedialogclicklistener;

    }

    @Override
    public void onProgressChanged(SeekBar seekbar, int progress, boolean fromUser)
    {
        // Flags 0 changes the volume without showing the system volume panel or playing a sound.
        parent.activity.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekbar)
    {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekbar)
    {
        parent.activity.volumeDialog.dismiss();
    }
}
