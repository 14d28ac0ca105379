/*
 * Tracks the seek bar position and, when the user lifts their finger, writes it as the system
 * SCREEN_BRIGHTNESS and dismisses the dialog stored on the activity.
 */
package garbevik.phototovideomaker;

import android.provider.Settings;
import android.widget.SeekBar;

class BrightnessSeekListener implements android.widget.SeekBar.OnSeekBarChangeListener {
    final BrightnessClickListener owner;

    /**
     * Latest reported position. It starts at 0, and onStopTrackingTouch saves it.
     */
    int progress;

    BrightnessSeekListener(BrightnessClickListener listener)
    {
        owner = listener;
        progress = 0;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int value, boolean fromUser)
    {
        progress = value;
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar)
    {
        // A touch that doesn't move the thumb changes no progress, so the shown value is kept.
        progress = seekBar.getProgress();
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar)
    {
        // Called once per drag, on release, so the setting is written once and not on every step.
        Settings.System.putInt(owner.videoPlay.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, progress);
        owner.videoPlay.brightnessDialog.dismiss();
    }
}
