/*
 * Opens the ImageVideoFolder activity when the ripple on its button finishes, and on the way
 * requests an interstitial ad using the ad unit id from AppConstants.
 */
package garbevik.phototovideomaker;

import android.content.Intent;

import com.andexert.library.RippleView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

class ImageFolderOpenListener
  implements RippleView.OnRippleCompleteListener
{
  final MainFragment fragment;

  ImageFolderOpenListener(MainFragment mainfragment)
  {
    super();
    fragment = mainfragment;
  }

  @Override
  public void onComplete(RippleView rippleView)
  {
    Intent intent = new Intent(fragment.getActivity(), garbevik.phototovideomaker.ImageVideoFolder.class);
    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    InterstitialAd interstitialAd = new InterstitialAd(fragment.getActivity());
    interstitialAd.setAdUnitId(AppConstants.adMobInterstitialId);
    AdRequest.Builder builder = new AdRequest.Builder();
    builder.addTestDevice(AdRequest.DEVICE_ID_EMULATOR);
    builder.addTestDevice("INSERT_YOUR_HASHED_DEVICE_ID_HERE");
    interstitialAd.loadAd(builder.build());
    // loadAd returns before loading finishes; InterstitialAdListener2, attached below, shows the
    // ad when its onAdLoaded runs.
    if(interstitialAd.isLoaded()) {
      interstitialAd.show();
    }
    interstitialAd.setAdListener(new InterstitialAdListener2(this, interstitialAd));
    // The activity starts at once, without waiting for the ad.
    fragment.startActivity(intent);
  }
}
