/*
 * Shows a dialog whose seek bar runs from 0 to the music stream's maximum volume and starts at the
 * current volume. VolumeSeekListener applies each change at once and dismisses the dialog through
 * the activity's volumeDialog field, which is assigned here before show.
 */
package videoplayer;

import android.app.AlertDialog;
import android.content.Context;
import android.media.AudioManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.SeekBar;

class VolumeDialogClickListener implements android.view.View.OnClickListener
{

    final Last_VideoView activity;

    VolumeDialogClickListener(Last_VideoView videoview){

        activity = videoview;

    }

    @Override
    public void onClick(View paramView)
    {
        // Shares the inflater and overlayView fields with the brightness dialog, so opening one
        // replaces what the other stored.
        activity.inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        activity.overlayView = activity.inflater.inflate(garbevik.phototovideomaker.R.layout.volume_xml, null);
        AlertDialog.Builder localBuilder = new AlertDialog.Builder(activity);
        localBuilder.setView(activity.overlayView);
        SeekBar localSeekBar = (SeekBar)activity.overlayView.findViewById(garbevik.phototovideomaker.R.id.seekBar12);
        // The max is set first, since setProgress clamps to the current max; with a max of 15 and
        // volume 9, the thumb sits at 60%.
        localSeekBar.setMax(activity.audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
        localSeekBar.setProgress(activity.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
        // The listener is attached after setProgress, so loading the current volume does not call
        // setStreamVolume.
        localSeekBar.setOnSeekBarChangeListener(new VolumeSeekListener(this));
        activity.volumeDialog = localBuilder.create();
        activity.volumeDialog.show();
        activity.volumeDialog.getWindow().setBackgroundDrawableResource(garbevik.phototovideomaker.R.color.colorTra);
    }
}
