/*
 * Shows an interstitial ad as soon as it finishes loading; a failed load does nothing, so the user
 * goes on without an ad.
 */
package garbevik.phototovideomaker;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;

class InterstitialAdListener2 extends AdListener
{
  final ImageFolderOpenListener clickListener;
  final InterstitialAd interstitialAd;

  InterstitialAdListener2(ImageFolderOpenListener imagefolderopenlistener, InterstitialAd ad)
  {
    super();
    clickListener = imagefolderopenlistener;
    interstitialAd = ad;
  }

  @Override
  public void onAdFailedToLoad(int errorCode)
  {
  }

  @Override
  public void onAdLoaded()
  {
    // Checked again because show needs a loaded ad.
    if(interstitialAd.isLoaded()) {
      interstitialAd.show();
    }
  }
}
