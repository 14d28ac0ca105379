/*
 * Handles a tap in the audio-track dialog. It stores the tapped row in the activity's
 * selectedIndex so the dialog reopens with that row checked, mutes or unmutes the music stream,
 * and dismisses the dialog.
 */
package videoplayer;

import android.content.Context;
import android.content.DialogInterface;
import android.media.AudioManager;

 class AudioTrackSelectListener implements android.content.DialogInterface.OnClickListener{
    final AudioTrackClickListener parent;
    final CharSequence audioOptions[];
    AudioTrackSelectListener(AudioTrackClickListener audiotrackclicklistener, CharSequence acharsequence[])
    {
        parent = audiotrackclicklistener;
        this.audioOptions = acharsequence;

    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i)
    {
        // Matching is by label text, not index: only the exact "Audio track #1 -English" label
        // unmutes, and any other row, here "Disable", mutes.
        if(audioOptions[i].equals("Audio track #1 -English"))
        {
            parent.activity.selectedIndex = i;
            AudioManager audiomanager = (AudioManager)parent.activity.getSystemService(Context.AUDIO_SERVICE);
            // The mute state belongs to the system STREAM_MUSIC stream, not to this player alone.
            audiomanager.setStreamMute(AudioManager.STREAM_MUSIC, false);
            dialogInterface.dismiss();
        } else
        {
            parent.activity.selectedIndex = i;
            AudioManager audiomanager = (AudioManager)parent.activity.getSystemService(Context.AUDIO_SERVICE);
            audiomanager.setStreamMute(AudioManager.STREAM_MUSIC, true);
            dialogInterface.dismiss();
        }
    }
}
