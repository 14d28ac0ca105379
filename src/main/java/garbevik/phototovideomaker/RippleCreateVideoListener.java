/*
 * Starts making the video once the create button's ripple finishes. It may show an ad, stops any
 * running preview, ensures a working folder exists and shows a blocking progress dialog. It then
 * starts BitmapSaveTask, which writes the frames and builds the video.
 */
package garbevik.phototovideomaker;

import android.app.ProgressDialog;
import android.os.Environment;
import android.view.View;

import com.andexert.library.RippleView;
import com.facebook.ads.InterstitialAd;

import java.io.File;

class RippleCreateVideoListener implements RippleView.OnRippleCompleteListener {
	final ImageVideoPlay activity;

	RippleCreateVideoListener(ImageVideoPlay activity) {
		this.activity = activity;
	}

	@Override
	public void onComplete(RippleView v) {		
		
		if (activity.isNetworkAvailable()==true) {
			
			activity.interstitialAd = new InterstitialAd(activity, AppConstants.fbAdIdSecondary);
			activity.interstitialAd.setAdListener(activity);
			// The ad is shown below only if it is already loaded when the check runs; otherwise
			// the activity, set as its listener, receives the load callbacks.
			activity.interstitialAd.loadAd();
					
				if (activity.interstitialAd != null && activity.interstitialAd.isAdLoaded()) {					
					activity.interstitialAd.show();					
				}
		
		}
		
		// Stops the preview so its animation and music do not run on during encoding.
		if (activity.slideAnimation.hasStarted()) {
    		
                activity.playRipple.setVisibility(View.VISIBLE);
                activity.stopRipple.setVisibility(View.GONE);
            	activity.mainLayout.clearAnimation();
                if (activity.mediaPlayer != null && activity.mediaPlayer.isPlaying()) {
                    activity.mediaPlayer.stop();
                    activity.prepareMusic();
                }
             }
		
		String baseDir = Environment.getExternalStorageDirectory().toString();
		
		// This folder is separate from the VideoEditor_Bitmap folder that BitmapSaveTask fills
		// with frames.
		activity.frameDir = new File(baseDir+"/VideoEditor_test" ); 
		if (!activity.frameDir.exists()) activity.frameDir.mkdir();
				
		// Must be created before BitmapSaveTask runs, because that task's onPreExecute sets the
		// message on this same dialog. The settings below keep the user from dismissing it.
		activity.progressDialog=new ProgressDialog(activity,ProgressDialog.THEME_DEVICE_DEFAULT_LIGHT);
		activity.progressDialog.setMessage(activity.getResources().getString(R.string.loading));
		activity.progressDialog.show();		
		activity.progressDialog.setCancelable(false);
		activity.progressDialog.setCanceledOnTouchOutside(false);
		  	       
        // The string argument is not read by the task.
        new BitmapSaveTask(activity).execute("abc");
      }
}
