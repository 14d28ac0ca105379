// Stand-in for Google Mobile Ads (an ad service, not rebuilt): the size of a banner, under the
// name the app's code gives it; g.g is the standard banner.
package com.google.android.gms.ads;

public class g {
	public static final g g = new g();
}
