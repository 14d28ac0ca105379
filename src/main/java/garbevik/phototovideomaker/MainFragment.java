/*
 * Inflates the main page, finds its four ripple buttons and attaches a listener to each: create
 * opens AlbumNew, video opens ImageVideoFolder, rate opens the share link and more opens the first
 * app-list link. It also reports network connectivity, which the rate and more listeners check
 * before launching anything. The image views are found and stored in fields but get no listeners
 * here.
 */
package garbevik.phototovideomaker;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.andexert.library.RippleView;

public class MainFragment extends Fragment {
	ImageView previewImage, wallpaperImage, moreImage, rateImage;
	RippleView createRipple, videoRipple, rateRipple, moreRipple;

	/**
	 * True only when an active network exists and is connected or connecting; the fragment must be
	 * attached, since getActivity supplies the service.
	 */
	public boolean isNetworkAvailable() {
		ConnectivityManager connectivityManager = (ConnectivityManager) getActivity()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
		return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflated without attaching to the container, because the fragment system attaches the
		// returned view itself.
		View view = inflater.inflate(R.layout.fragment_page, container, false);
		moreImage = (ImageView) view.findViewById(R.id.img_more);
		rateImage = (ImageView) view.findViewById(R.id.img_rate);

		createRipple = (RippleView) view.findViewById(R.id.rplCreate);
		videoRipple = (RippleView) view.findViewById(R.id.rplVideo);
		rateRipple = (RippleView) view.findViewById(R.id.rplRate);
		moreRipple = (RippleView) view.findViewById(R.id.rplMore);

		previewImage = (ImageView) view.findViewById(R.id.img_preview);
		createRipple.setOnRippleCompleteListener(new AlbumOpenListener(this));
		videoRipple.setOnRippleCompleteListener(new ImageFolderOpenListener(this));
		wallpaperImage = (ImageView) view.findViewById(R.id.img_wallpaper);
		rateRipple.setOnRippleCompleteListener(new RateAppListener(this));
		moreRipple.setOnRippleCompleteListener(new OpenLinkListener(this));
		return view;
	}


}
