// Stand-in for Google Mobile Ads (an ad service, not rebuilt): the size of a
// banner; BANNER is the standard banner.
package com.google.android.gms.ads;

public class AdSize {
	public static final AdSize BANNER = new AdSize();
}
