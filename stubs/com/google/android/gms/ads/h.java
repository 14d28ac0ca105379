// Stand-in for Google Mobile Ads (an ad service, not rebuilt): the banner view, under the name the
// app's code gives it. It loads without any network and stays empty.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class h extends FrameLayout {
	public h(Context context) {
		super(context);
	}

	public void setAdSize(g adSize) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void loadAd(AdRequest request) {
	}
}
