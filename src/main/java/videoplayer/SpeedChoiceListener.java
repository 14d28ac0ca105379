/*
 * Applies a choice from a video-size dialog. "Orignal" sets AppState.orientation from playMode and
 * calls setVideoSizeFullScreen, while each percentage resizes the video; every branch records a
 * screenMode from 0 to 4 on the activity and dismisses the dialog.
 */
package videoplayer;

import android.content.DialogInterface;
import android.content.pm.ActivityInfo;

class SpeedChoiceListener implements DialogInterface.OnClickListener {

    final ScreenSizeClickListener parent;
    final CharSequence screenOptions[];

   SpeedChoiceListener(ScreenSizeClickListener screensizeclicklistener, CharSequence acharsequence[]) {

        parent = screensizeclicklistener;
        screenOptions = acharsequence;

    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i)
    {
        // Labels are compared by reference with ==, which matches when the array holds the same
        // interned literals. A label that fits no branch leaves the dialog open and screenMode
        // unchanged.
        if (screenOptions[i] == "Orignal") {
            // playMode 1 selects portrait and any other value landscape; both then go full screen
            // with screenMode 0.
            if (AppState.playMode == 1)
            {
                AppState.orientation =ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;

                parent.activity.setVideoSizeFullScreen();
                dialogInterface.dismiss();
                parent.activity.screenMode = 0;

            } else
            {
                AppState.orientation=ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;

                parent.activity.setVideoSizeFullScreen();
                dialogInterface.dismiss();
                parent.activity.screenMode = 0;
            }
        } else

        if (screenOptions[i] == "25%") {
            // 25% sets a fixed 350 by 350 size directly on the video view, not through an activity
            // helper.
            parent.activity.videoView.setVideoSize(350, 350);
            dialogInterface.dismiss();
            parent.activity.screenMode = 1;
        } else
        if (screenOptions[i] == "50%") {
            parent.activity.setVideoSizeSmall();
            dialogInterface.dismiss();
            parent.activity.screenMode = 2;
        } else
        if (screenOptions[i] == "75%") {
            parent.activity.setVideoSizeMedium();
            dialogInterface.dismiss();
            parent.activity.screenMode = 3;
        } else
        if (screenOptions[i] == "100%") {
            parent.activity.setVideoSizeLarge();
            dialogInterface.dismiss();
            parent.activity.screenMode = 4;
        }
    }
}
