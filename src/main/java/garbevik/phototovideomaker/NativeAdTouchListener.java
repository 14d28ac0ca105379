package garbevik.phototovideomaker;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listener of the native ad's view. It consumes nothing, so the touch reaches the ad view.
 */
class NativeAdTouchListener implements View.OnTouchListener {
	final Splash splash;

	NativeAdTouchListener(Splash splashActivity) {
		splash = splashActivity;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		return false;
	}
}
