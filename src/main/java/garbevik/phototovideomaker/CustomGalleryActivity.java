/*
 * Shows the device's external MediaStore images in a grid for picking, in single-pick or
 * multi-pick mode chosen by the launching intent's action. onCreate reads that action and closes
 * the screen if there is none. Otherwise it configures the shared image loader before building the
 * views, because initViews hands that loader to the adapter and the scroll listener. Item clicks,
 * the OK button and the background load are handled by separate listener and thread classes that
 * each receive this activity, and queryImages and updateEmptyView are package-visible so they can
 * call them.
 */
package garbevik.phototovideomaker;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

public class CustomGalleryActivity extends Activity {
	private com.nostra13.universalimageloader.core.ImageLoader imageLoader;

	GalleryAdapter adapter;

	Handler handler;
	ImageView noMediaImage;
	GridView galleryGrid;

	Button okButton;

	String action;

	/**
	 * Sets up the process-wide loader with a disk cache under external storage, exact scaling,
	 * RGB_565 bitmaps (two bytes per pixel instead of four) and a weak-reference memory cache. Any
	 * exception is swallowed, and one thrown before getInstance leaves imageLoader null for
	 * initViews.
	 */
	private void initImageLoader() {
		try {
			String cacheDirPath = Environment.getExternalStorageDirectory()
					.getAbsolutePath() + "/HOme int/";
			// mkdirs creates any missing parent folders and just returns false if the folder
			// already exists.
			new File(cacheDirPath).mkdirs();

			File cacheDir = com.nostra13.universalimageloader.utils.StorageUtils.getOwnCacheDirectory(getBaseContext(),
					cacheDirPath);

			DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
					.cacheOnDisk(true)
					.imageScaleType(com.nostra13.universalimageloader.core.assist.ImageScaleType.EXACTLY)
					.bitmapConfig(Bitmap.Config.RGB_565).build();

			com.nostra13.universalimageloader.core.ImageLoaderConfiguration.Builder builder = new com.nostra13.universalimageloader.core.ImageLoaderConfiguration.Builder(
					getBaseContext())
					.defaultDisplayImageOptions(defaultOptions)
					.diskCache(new com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache(cacheDir))
					.memoryCache(new com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache());

			com.nostra13.universalimageloader.core.ImageLoaderConfiguration config = builder.build();

			imageLoader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();
			imageLoader.init(config);

		} catch (Exception e) {
		}
	}

	private void initViews() {

		handler = new Handler();
		galleryGrid = (GridView) findViewById(R.id.gridGallery);
		galleryGrid.setFastScrollEnabled(true);
		adapter = new GalleryAdapter(getApplicationContext(), imageLoader);
		// With both flags true, the loader pauses while the grid scrolls and while it flings, and
		// resumes when it stops.
		galleryGrid.setOnScrollListener(new com.nostra13.universalimageloader.core.listener.PauseOnScrollListener(
				imageLoader, true, true));

		// Only these two actions are handled, compared without regard to case. Any other non-null
		// action leaves the grid with no click listener, the adapter in its default mode and the
		// bottom container as the layout sets it.
		if (action.equalsIgnoreCase("luminous.ACTION_MULTIPLE_PICK")) {
			findViewById(R.id.llBottomContainer).setVisibility(View.VISIBLE);
			galleryGrid.setOnItemClickListener(multiplePickListener);
			adapter.setMultiSelect(true);
		} else if (action.equalsIgnoreCase("luminous.ACTION_PICK")) {
			findViewById(R.id.llBottomContainer).setVisibility(View.GONE);
			galleryGrid.setOnItemClickListener(pickListener);
			adapter.setMultiSelect(false);
		}

		galleryGrid.setAdapter(adapter);
		noMediaImage = (ImageView) findViewById(R.id.imgNoMedia);
		okButton = (Button) findViewById(R.id.btnGalleryOk);
		okButton.setOnClickListener(okClickListener);

		// Loads the images off the UI thread
		GalleryThread thread = new GalleryThread(this);
		// The adapter is empty until this thread fills it, which is why updateEmptyView exists.
		thread.start();
	}

	AdapterView.OnItemClickListener multiplePickListener = new GalleryItemClickListener2(
			this);

	AdapterView.OnItemClickListener pickListener = new GalleryResultListener(
			this);

	View.OnClickListener okClickListener = new SelectDoneListener(this);

	/**
	 * Shows the placeholder image only while the adapter has no items; it touches views, so it
	 * must run on the UI thread, where handler was created.
	 */
	final void updateEmptyView() {
		if (adapter.isEmpty()) {
			noMediaImage.setVisibility(View.VISIBLE);
		} else {
			noMediaImage.setVisibility(View.GONE);
		}
	}

	/**
	 * Projects DATA and _ID but reads only DATA, sorted by ascending _ID and then reversed: ids 3,
	 * 7, 9 come out as 9, 7, 3. A null or empty cursor gives an empty list, and an exception
	 * returns whatever was collected before it. managedQuery ties the cursor to the activity
	 * instead of closing it here.
	 */
	final ArrayList<SelectableImage> queryImages() {
		Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
		String[] projection = { MediaStore.Images.Media.DATA, MediaStore.Images.Media._ID };
		String selection = null;
		String[] selectionArgs = null;
		String sortOrder = MediaStore.Images.Media._ID;
		ArrayList<SelectableImage> images = new ArrayList<SelectableImage>();
		Cursor cursor = null;
		try {

			cursor = managedQuery(uri, projection, selection, selectionArgs,
					sortOrder);
			if (cursor != null && cursor.getCount() > 0) {
				SelectableImage image = null;
				while (cursor.moveToNext()) {
					image = new SelectableImage();
					image.path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
					images.add(image);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Newest images first
		Collections.reverse(images);
		return images;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gallery);

		Intent intent = getIntent();
		action = intent.getAction();
		// Without an action neither mode applies, and initViews would call equalsIgnoreCase on
		// null.
		if (action == null) {
			finish();
			return;
		}
		initImageLoader();
		initViews();
	}

}
