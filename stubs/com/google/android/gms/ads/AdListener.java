// Stand-in for Google Mobile Ads (an ad service, not rebuilt): callbacks of an ad.
package com.google.android.gms.ads;

public abstract class AdListener {
	public void onAdLoaded() {
	}

	public void onAdFailedToLoad(int errorCode) {
	}
}
