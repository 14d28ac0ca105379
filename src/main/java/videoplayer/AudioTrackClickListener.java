/*
 * Opens a single-choice dialog with two audio options when its view is clicked. The tapped option
 * goes to AudioTrackSelectListener, which mutes or unmutes the music stream and stores the chosen
 * row in the activity's selectedIndex.
 */
package videoplayer;

import android.app.AlertDialog;
import android.view.View;

class AudioTrackClickListener implements android.view.View.OnClickListener
{

    final Last_VideoView activity;

    AudioTrackClickListener(Last_VideoView videoview){
        activity = videoview;

    }

    @Override
    public void onClick(View paramView)
    {
        // AudioTrackSelectListener compares against the first label's exact text, so editing it
        // here changes which row unmutes.
        CharSequence[] arrayOfCharSequence = new CharSequence[2];
        arrayOfCharSequence[0] = "Audio track #1 -English";
        arrayOfCharSequence[1] = "Disable";
        AlertDialog.Builder localBuilder = new AlertDialog.Builder(activity);
        localBuilder.setTitle("Select audio track");
        localBuilder.setSingleChoiceItems(arrayOfCharSequence,-1,new AudioTrackSelectListener(this,arrayOfCharSequence));
        AlertDialog localAlertDialog = localBuilder.create();
        localAlertDialog.show();
        // Checking the row only after show() restores the last choice, 0 or 1, in the list the
        // dialog has just built.
        localAlertDialog.getListView().setItemChecked(activity.selectedIndex,true);
    }
}
