/*
 * Seeks the video to the bar's value in milliseconds, the unit PreparedListener set through the
 * bar's max. Only user drags seek; ProgressUpdater's setProgress calls arrive with fromUser false
 * and are ignored, so progress updates never turn into seeks.
 */
package videoplayer;

import android.widget.SeekBar;

class SeekBarListener implements android.widget.SeekBar.OnSeekBarChangeListener
{

    final Last_VideoView activity;

     SeekBarListener(Last_VideoView videoview)
    {

        activity = videoview;

    }

    @Override
    public void onProgressChanged(SeekBar seekbar, int progress, boolean fromUser)
    {
        if(fromUser)
        {
            activity.videoView.seekTo(progress);

        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekbar)
    {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekbar)
    {
    }
}
