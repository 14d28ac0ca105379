package garbevik.phototovideomaker;

import android.content.Intent;
import android.media.MediaPlayer;
import android.provider.MediaStore;
import android.view.View;

import java.io.IOException;

class ChooseAudioClickListener implements View.OnClickListener {
	final ImageVideoPlay activity;

	ChooseAudioClickListener(ImageVideoPlay activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		
		activity.startActivityForResult(
                Intent.createChooser(
                        new Intent(Intent.ACTION_PICK, MediaStore.Audio.Media.EXTERNAL_CONTENT_URI),
                        "Audio"), 200);
		
		if (activity.slideAnimation.hasStarted()) {
    		
            activity.playRipple.setVisibility(View.VISIBLE);
            activity.stopRipple.setVisibility(View.GONE);
        	activity.mainLayout.clearAnimation();
        	
            if (activity.mediaPlayer != null && activity.mediaPlayer.isPlaying()) {
                activity.mediaPlayer.stop();
                activity.mediaPlayer.release();
                activity.mediaPlayer = new MediaPlayer();
                
                try {                 	
                    activity.mediaPlayer.setDataSource(ImageVideoPlay.musicPath);
                    activity.mediaPlayer.prepare();
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (SecurityException e) {
                    e.printStackTrace();
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            activity.playRipple.setVisibility(View.VISIBLE);
            activity.stopRipple.setVisibility(View.GONE);
	}		
	}
}
