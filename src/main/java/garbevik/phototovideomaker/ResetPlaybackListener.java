package garbevik.phototovideomaker;

import android.media.MediaPlayer;
import android.view.View;

import com.andexert.library.RippleView;

import java.io.IOException;

class ResetPlaybackListener implements RippleView.OnRippleCompleteListener {
	final ImageVideoPlay activity;

	ResetPlaybackListener(ImageVideoPlay activity) {
		this.activity = activity;
	}

	@Override
	public void onComplete(RippleView v) {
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
