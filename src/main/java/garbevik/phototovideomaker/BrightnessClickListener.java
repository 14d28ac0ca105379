/*
 * On click, opens a dialog with a seek bar set to the current system SCREEN_BRIGHTNESS. A
 * BrightnessSeekListener linked back to this listener saves the value the user picks and closes
 * the dialog, which it finds through videoPlay.brightnessDialog.
 */
package garbevik.phototovideomaker;

import android.content.Context;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.SeekBar;

class BrightnessClickListener implements View.OnClickListener {
    final VideoPlay videoPlay;

    BrightnessClickListener(VideoPlay play)
    {
        videoPlay = play;
    }

    @Override
    public void onClick(View view)
    {
        videoPlay.inflater = (LayoutInflater)videoPlay.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        videoPlay.dialogView = videoPlay.inflater.inflate(R.layout.brithness_xml, null);
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(videoPlay);
        builder.setView(videoPlay.dialogView);
        SeekBar seekBar = (SeekBar)videoPlay.dialogView.findViewById(R.id.seekBar12);
        float brightness;
        try
        {
            // If the setting does not exist, SettingNotFoundException is caught below and the bar
            // starts at 0.
            brightness = (float)Settings.System.getInt(videoPlay.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);
        }
        catch (android.provider.Settings.SettingNotFoundException e)
        {
            e.printStackTrace();
            brightness = 0.0F;
        }
        // The setting is read as an int, so casting back to int loses nothing.
        seekBar.setProgress((int)brightness);
        seekBar.setOnSeekBarChangeListener(new BrightnessSeekListener(this));
        // Kept in brightnessDialog so BrightnessSeekListener can dismiss this dialog after saving.
        videoPlay.brightnessDialog = builder.create();
        videoPlay.brightnessDialog.show();
    }
}
