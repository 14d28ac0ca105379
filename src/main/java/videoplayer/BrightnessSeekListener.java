/*
 * Follows the slider while the user drags in the brightness dialog. When the touch lifts, it
 * writes the value as the system screen_brightness setting and closes the dialog.
 */
package videoplayer;

import android.provider.Settings;
import android.widget.SeekBar;

class BrightnessSeekListener implements android.widget.SeekBar.OnSeekBarChangeListener
{

    /**
     * Holds the last progress seen; it starts at 0 and is reset from the bar at each touch start.
     */
    int brightness;
    final BrightnessDialogClickListener parent;

     BrightnessSeekListener(BrightnessDialogClickListener brightnessdialogclicklistener)
    {
        parent = brightnessdialogclicklistener;

        brightness = 0;
    }

    @Override
    public void onProgressChanged(SeekBar seekbar, int i, boolean flag)
    {
        brightness = i;
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekbar)
    {
        // A touch that doesn't move the thumb changes no progress, so the shown value is kept.
        brightness = seekbar.getProgress();
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekbar)
    {
        // Written once per drag, not on each change; dragging from 80 to 200 stores only 200.
        Settings.System.putInt(parent.activity.getContentResolver(), "screen_brightness", brightness);

        parent.activity.brightnessDialog.dismiss();
    }
}
