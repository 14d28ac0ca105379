/*
 * Runs the home screen. With a network connection it adds a banner ad and loads a native ad into
 * an inflated ad unit. Its onAdLoaded callback fills that unit, and it also shows an interstitial
 * once one is ready. On launch it starts a name upload task at most once, guarded by a stored "gm"
 * flag, then sets up a paged home view with a circle indicator and four share buttons. Pressing
 * back opens the Exit activity after requesting an interstitial. The static adContainer assigned
 * in onCreate has to exist before populateNativeAd runs.
 */
package garbevik.phototovideomaker;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAd.Image;
import com.facebook.ads.NativeAd.MediaCacheFlag;
import com.viewpagerindicator.CirclePageIndicator;

public class Splash extends android.support.v7.app.AppCompatActivity implements InterstitialAdListener {
	String serverUrl = "http://appbackend.example/destiny_gcm/gcm_moonlight_insert.php";
	int launchCount = 0;
	int flag = 0;
	String[] requiredTools = { "ffmpeg" };
	String gmStatus, appName;
	private NativeAd nativeAd;
	private static LinearLayout adContainer;
	private LinearLayout adUnitView;
	private AdChoicesView adChoicesView;
	private InterstitialAd interstitialAd;
	static SharedPreferences preferences;
	static SharedPreferences.Editor preferencesEditor;

	ImageView wtsappImage, facebookImage, twitterImage, shareImage;
	ViewPager pager;

	/**
	 * Fills the ad unit's icon, title, body and media views, then registers the view so the ad
	 * library tracks taps on it. The media height keeps the cover image's aspect ratio but is
	 * capped at a third of the screen height. Example: width 1080 and a 1200x628 cover give 565;
	 * on a 1920-pixel-high screen the cap is 640, so 565 is used. Width falls back to the screen
	 * width when the view has not been laid out yet.
	 */
	public static void populateNativeAd(NativeAd nativeAd, View view,
			Context context) {
		ImageView adIconView = (ImageView) view
				.findViewById(R.id.native_ad_icon);
		TextView nativeAdTitle = (TextView) view
				.findViewById(R.id.native_ad_title);
		TextView nativeAdBody = (TextView) view
				.findViewById(R.id.native_ad_body);
		MediaView nativeAdMedia = (MediaView) view
				.findViewById(R.id.native_ad_media);

		nativeAdTitle.setText(nativeAd.getAdTitle());
		nativeAdBody.setText(nativeAd.getAdBody());
		NativeAd.downloadAndDisplayImage(nativeAd.getAdIcon(), adIconView);
		// This is the static adContainer assigned in onCreate, so onCreate must have run first.
		adContainer.setBackgroundColor(Color.WHITE);

		Image coverImage = nativeAd.getAdCoverImage();
		int coverWidth = coverImage.getWidth();
		int coverHeight = coverImage.getHeight();

		DisplayMetrics displayMetrics = context.getResources()
				.getDisplayMetrics();
		int width = view.getWidth() > 0 ? view.getWidth() : displayMetrics.widthPixels;
		int height = Math.min(
				(int) (((double) width / (double) coverWidth) * coverHeight),
				displayMetrics.heightPixels / 3);

		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				width, height);
		nativeAdMedia.setLayoutParams(layoutParams);
		nativeAdMedia.setNativeAd(nativeAd);

		nativeAd.registerViewForInteraction(view);
	}

	public boolean isNetworkAvailable() {
		ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
		// A null active network means no connection, and a connection still being set up counts as
		// available.
		return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
	}

	@Override
	public void onAdClicked(Ad ad) {

	}

	/**
	 * Serves both ad types. It first shows the interstitial if one has finished loading, then
	 * continues only when the loaded ad is this activity's native ad.
	 */
	@Override
	public void onAdLoaded(Ad ad) {
		if (interstitialAd != null && interstitialAd.isAdLoaded()) {
			interstitialAd.show();
		}
		if (nativeAd == null || nativeAd != ad) {
			return;
		}
		// Drops the previous interaction binding before the ad view is filled again.
		nativeAd.unregisterView();
		// The AdChoices view is created once, placed at index 0 of the ad unit, and kept for later
		// loads.
		if (adChoicesView == null) {
			adChoicesView = new AdChoicesView(this, nativeAd, true);
			adUnitView.addView(adChoicesView, 0);
		}
		populateNativeAd(nativeAd, adUnitView, this);
		nativeAd.setOnTouchListener(new NativeAdTouchListener(this));
	}

	@SuppressLint("NewApi")
	@Override
	public void onBackPressed() {
		// The Exit activity is started whether or not an interstitial was requested. If the
		// interstitial finishes loading later, onAdLoaded shows it.
		Intent intent = new Intent(getApplicationContext(), Exit.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		if (isNetworkAvailable()) {
			interstitialAd = new InterstitialAd(this,
					AppConstants.fbAdIdSecondary);
			interstitialAd.setAdListener(this);
			interstitialAd.loadAd();
			if (interstitialAd != null && interstitialAd.isAdLoaded()) {
				interstitialAd.show();
			}
		}
		startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash);

		// Without a connection the banner container is hidden instead of being left empty.
		if (isNetworkAvailable()) {
			com.google.android.gms.ads.AdView bannerView = new com.google.android.gms.ads.AdView(this);
			bannerView.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
			bannerView.setAdUnitId(AppConstants.adMobBannerId);
			((RelativeLayout) findViewById(R.id.adView)).addView(bannerView);
			bannerView.loadAd(new com.google.android.gms.ads.AdRequest.Builder().build());
		} else {
			((RelativeLayout) findViewById(R.id.adView))
					.setVisibility(View.GONE);
		}

		adContainer = (LinearLayout) findViewById(R.id.native_ad_container);
		// The ad unit is inflated only with a connection, so adUnitView stays null when offline.
		if (isNetworkAvailable()) {
			adUnitView = (LinearLayout) LayoutInflater.from(this).inflate(
					R.layout.ad_unit, adContainer, false);
			adContainer.addView(adUnitView);
			nativeAd = new NativeAd(this, AppConstants.fbAdIdPrimary);
			nativeAd.setAdListener(this);
			nativeAd.loadAd(MediaCacheFlag.ALL);
		}

		preferences = getSharedPreferences(AppConstants.packageName, Context.MODE_PRIVATE);
		gmStatus = preferences.getString("gm", "");
		// launchCount is not changed anywhere in this class, so this test only checks whether the
		// "gm" key is missing. A missing key is written as "0".
		if ((launchCount == 0) && (gmStatus.equals(""))) {
			SharedPreferences.Editor editor = preferences.edit();
			editor.putString("gm", "0");
			editor.commit();
			gmStatus = preferences.getString("gm", "");
		}
		if (isNetworkAvailable()) {
			try {
				// The flag is set to "1" right after the upload task starts, so the task runs at
				// most once while the preference lasts. An exception thrown before that commit
				// leaves the flag at "0", so a later launch tries again.
				if (gmStatus.equals("0")) {
					appName = getResources().getString(R.string.app_name);
					NameUploadTask nameUploadTask = new NameUploadTask(
							this, getApplicationContext());
					nameUploadTask.execute(appName);
					preferencesEditor = preferences.edit();
					preferencesEditor.putString("gm", "1");
					preferencesEditor.commit();
				}
			} catch (Exception exception) {
			}

		}

		// The indicator is bound only after the pager has its adapter, which CirclePageIndicator
		// requires.
		pager = (ViewPager) findViewById(R.id.pager);
		CirclePageIndicator pageIndicator = (CirclePageIndicator) findViewById(R.id.indicator);
		pager.setAdapter(new HomePagerAdapter(getSupportFragmentManager()));
		pageIndicator.setViewPager(pager);

		wtsappImage = (ImageView) findViewById(R.id.img_wtsapp);
		facebookImage = (ImageView) findViewById(R.id.img_facebook);
		twitterImage = (ImageView) findViewById(R.id.img_twitter);
		shareImage = (ImageView) findViewById(R.id.img_share);

		facebookImage.setOnClickListener(new FacebookShareListener(this));
		twitterImage.setOnClickListener(new TwitterShareListener(this));
		wtsappImage.setOnClickListener(new WhatsAppShareListener(this));
		shareImage.setOnClickListener(new GenericShareListener(this));

	}

	@Override
	public void onError(Ad ad, AdError adError) {

	}

	@Override
	public void onInterstitialDismissed(Ad ad) {

	}

	@Override
	public void onInterstitialDisplayed(Ad ad) {

	}

}
