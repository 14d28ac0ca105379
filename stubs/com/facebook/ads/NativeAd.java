// Stand-in for the Facebook Audience Network SDK (not served): a native ad that loads without any
// network and reports loaded to its listener on the main thread, with empty texts and a 0x0 cover.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

public class NativeAd implements Ad {
	public enum MediaCacheFlag {
		ALL
	}

	public static class Image {
		public int getWidth() {
			return 0;
		}

		public int getHeight() {
			return 0;
		}
	}

	private InterstitialAdListener listener;
	private View registeredView;
	private View.OnTouchListener touchListener;

	public NativeAd(Context context, String placementId) {
	}

	public void setAdListener(InterstitialAdListener listener) {
		this.listener = listener;
	}

	public void loadAd(MediaCacheFlag flag) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					listener.onAdLoaded(NativeAd.this);
				}
			}
		});
	}

	public String getAdTitle() {
		return "";
	}

	public String getAdBody() {
		return "";
	}

	public Image getAdIcon() {
		return new Image();
	}

	public Image getAdCoverImage() {
		return new Image();
	}

	public static void downloadAndDisplayImage(Image image, ImageView imageView) {
	}

	public void registerViewForInteraction(View view) {
		registeredView = view;
		view.setOnTouchListener(touchListener);
	}

	public void unregisterView() {
		if (registeredView != null) {
			registeredView.setOnTouchListener(null);
			registeredView = null;
		}
	}

	public void setOnTouchListener(View.OnTouchListener listener) {
		touchListener = listener;
		if (registeredView != null) {
			registeredView.setOnTouchListener(listener);
		}
	}
}
