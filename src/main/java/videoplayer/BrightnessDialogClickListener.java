/*
 * Shows a dialog whose seek bar starts at the system screen_brightness setting.
 * BrightnessSeekListener writes the dragged value back to that setting, then dismisses the dialog
 * through the activity's brightnessDialog field.
 */
package videoplayer;

import android.app.AlertDialog;
import android.content.Context;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.SeekBar;

import garbevik.phototovideomaker.R;

class BrightnessDialogClickListener implements android.view.View.OnClickListener {

    final Last_VideoView activity;

    BrightnessDialogClickListener(Last_VideoView videoview) {
        activity = videoview;

    }

    @Override
    public void onClick(View paramView) {

        // The inflater and inflated view are kept on the activity, and VolumeDialogClickListener
        // writes the same fields, so each open replaces what the other dialog stored.
        activity.inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        activity.overlayView = activity.inflater.inflate(R.layout.brithness_xml, null);
        AlertDialog.Builder localBuilder = new AlertDialog.Builder(activity);
        localBuilder.setView(activity.overlayView);
        SeekBar localSeekBar = (SeekBar)activity.overlayView.findViewById(R.id.seekBar12);

        float f = 0.0F;

        try
        {
            // If the setting is missing, the exception is logged and the bar starts at 0.
            f = Settings.System.getInt(activity.getContentResolver(), "screen_brightness");
        }
        catch (Settings.SettingNotFoundException localException)
        {
            localException.printStackTrace();
        }
        int i = (int)f;
        localSeekBar.setProgress(i);
        // The listener is attached after setProgress, so loading the current value changes
        // nothing.
        localSeekBar.setOnSeekBarChangeListener(new BrightnessSeekListener(this));
        // Stored in brightnessDialog, which BrightnessSeekListener dismisses when the drag ends.
        activity.brightnessDialog = localBuilder.create();
        activity.brightnessDialog.show();
        // colorTra replaces the dialog window's default background.
        activity.brightnessDialog.getWindow().setBackgroundDrawableResource(R.color.colorTra);
    }

  }
