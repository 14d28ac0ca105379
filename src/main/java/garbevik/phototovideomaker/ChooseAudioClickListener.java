/*
 * Opens a chooser for picking an audio track and stops any running preview, so playback is reset
 * while the pick is in progress.
 */
package garbevik.phototovideomaker;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

class ChooseAudioClickListener implements View.OnClickListener {
	final ImageVideoPlay activity;

	ChooseAudioClickListener(ImageVideoPlay activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		
		// Request code 200 identifies this pick when the result comes back to the activity.
		activity.startActivityForResult(
                Intent.createChooser(
                        new Intent(Intent.ACTION_PICK, MediaStore.Audio.Media.EXTERNAL_CONTENT_URI),
                        "Audio"), 200);
		
		// startActivityForResult returns at once, so the preview is reset right away. The
		// animation is cleared, the play button is shown again, and playing music is stopped
		// before prepareMusic is called.
		if (activity.slideAnimation.hasStarted()) {
    		
            activity.playRipple.setVisibility(View.VISIBLE);
            activity.stopRipple.setVisibility(View.GONE);
        	activity.mainLayout.clearAnimation();
        	
            if (activity.mediaPlayer != null && activity.mediaPlayer.isPlaying()) {
                activity.mediaPlayer.stop();
                activity.prepareMusic();
            }
            activity.playRipple.setVisibility(View.VISIBLE);
            activity.stopRipple.setVisibility(View.GONE);
	}		
	}
}
