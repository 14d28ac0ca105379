/*
 * Shows the interstitial it was given as soon as that ad finishes loading. A failed load does
 * nothing.
 */
package garbevik.phototovideomaker;

class InterstitialAdListener3 extends com.google.android.gms.ads.AdListener {
    final CreateVideoClickListener2 owner;
    /**
     * The ad that onAdLoaded checks and shows. It is separate from the owner reference.
     */
    final com.google.android.gms.ads.InterstitialAd interstitial;


    InterstitialAdListener3(CreateVideoClickListener2 listener, com.google.android.gms.ads.InterstitialAd interstitial)
    {
        super();
        this.owner = listener;
        this.interstitial = interstitial;
    }

    @Override
    public void onAdLoaded()
    {
        // show() is called only when the interstitial's isLoaded() returns true.
        // onAdFailedToLoad ignores its argument.
        if (interstitial.isLoaded())
        {
            interstitial.show();
        }
    }

    @Override
    public void onAdFailedToLoad(int errorCode)
    {
    }
}
