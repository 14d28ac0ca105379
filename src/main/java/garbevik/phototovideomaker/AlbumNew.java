package garbevik.phototovideomaker;

import android.app.Activity;
import android.app.ProgressDialog;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import data.BucketData;
import gallery.AlbumItem;
import gallery.AlbumListAdapter;
import gallery.ImageGridAdapter;
import gallery.ImageItem;
import garbevik.phototovideomaker.selection.SelectedImages;
import media.MediaEntry;

/**
 * Album browser. The albums (MediaStore buckets) run along the top, the chosen album's photos fill
 * the grid, and a tapped photo flies into the selected strip at the bottom. Create prepares the
 * selected photos for ImageVideoPlay.
 */
public class AlbumNew extends Activity {
	static String[] selectedPaths;
	static int nextRowTag = 0;
	static ArrayList<AlbumItem> albums = new ArrayList<AlbumItem>();
	static AlbumListAdapter listAdapter;
	static ArrayList<ImageItem> bucketImages = new ArrayList<ImageItem>();
	static ImageGridAdapter gridAdapter;

	ImageLoader imageLoader;
	TwoWayGridView bucketList;
	GridView imageGrid;
	PagerViewer horizontalList;
	LinearLayout selectedStrip;
	FrameLayout moveArea;
	TextView countText;
	Button createButton;

	/**
	 * One entry per bucket (its first photo), in the order of BucketData.buckets.
	 */
	ArrayList<MediaEntry> imageItems = new ArrayList<MediaEntry>();
	int selectedBucket = 0;
	ProgressDialog progressDialog;
	ProgressDialog loadingDialog;

	/**
	 * Side of a strip row in pixels; stripWidth is the screen width. slideCount counts the rows
	 * while they still fit in the strip, and places the next flying photo.
	 */
	int imageSize;
	int stripWidth;
	int slideCount = 0;

	int loadingCount;
	Bitmap[] thumbnails;
	String currentPath;
	File currentFile;
	String outputName;
	File outputFile;
	String outputPath;
	FileOutputStream outputStream;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.album_new);

		imageLoader = ImageLoader.getInstance();
		imageLoader.init(ImageLoaderConfiguration.createDefault(getApplicationContext()));

		bucketList = (TwoWayGridView) findViewById(R.id.bucketList);
		imageGrid = (GridView) findViewById(R.id.imageGrid);
		horizontalList = (PagerViewer) findViewById(R.id.horizontalList);
		selectedStrip = (LinearLayout) findViewById(R.id.selectedStrip);
		moveArea = (FrameLayout) findViewById(R.id.moveArea);
		countText = (TextView) findViewById(R.id.txtSelectedCount);
		createButton = (Button) findViewById(R.id.btnCreate);

		imageSize = getResources().getDimensionPixelSize(R.dimen.album_thumb_size);
		stripWidth = getResources().getDisplayMetrics().widthPixels;

		// The lists are static: a new browser starts with no albums, photos or selection.
		albums.clear();
		bucketImages = new ArrayList<ImageItem>();
		SelectedImages.items.clear();
		refreshViews();

		bucketList.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(TwoWayAdapterView<?> parent, View view, int position, long id) {
				selectedBucket = position;
				// BucketImageLoadTask appends to bucketImages, so the new album starts from an
				// empty list.
				bucketImages = new ArrayList<ImageItem>();
				new BucketImageLoadTask(AlbumNew.this).execute(new Void[0]);
			}
		});
		imageGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				String uri = bucketImages.get(position).uri;
				SelectedImages.items.add(uri);
				refreshViews();
				flyToStrip((ImageView) view.findViewById(R.id.imgThumb), Uri.parse(uri));
			}
		});
		createButton.setOnClickListener(new CreateVideoClickListener2(this));

		new MediaLoadTask(this).execute(new Void[0]);
	}

	/**
	 * Moves a copy of the tapped photo over moveArea to the strip's next free place (its right end
	 * once it is full). ThumbnailAnimListener adds and fills the strip's row meanwhile.
	 */
	void flyToStrip(ImageView cell, Uri uri) {
		ImageView copy = new ImageView(this);
		copy.setScaleType(ImageView.ScaleType.CENTER_CROP);
		copy.setImageDrawable(cell.getDrawable());
		int[] area = new int[2];
		int[] from = new int[2];
		int[] to = new int[2];
		moveArea.getLocationInWindow(area);
		cell.getLocationInWindow(from);
		horizontalList.getLocationInWindow(to);
		moveArea.addView(copy, new FrameLayout.LayoutParams(imageSize, imageSize));
		copy.setX(from[0] - area[0]);
		copy.setY(from[1] - area[1]);
		int targetX = Math.min(slideCount * imageSize, stripWidth - imageSize);
		slideCount++;
		copy.animate().x(to[0] - area[0] + targetX).y(to[1] - area[1]).setDuration(1000)
				.setListener(new ThumbnailAnimListener(this, uri, copy, uri));
	}

	/**
	 * Shows how many photos are selected.
	 */
	void refreshViews() {
		countText.setText(getString(R.string.album_selected_count, SelectedImages.items.size()));
	}

	/**
	 * Reads every photo from MediaStore, newest first, into BucketData.buckets grouped by bucket
	 * name, and adds one MediaEntry per bucket (its first photo) to imageItems.
	 */
	void loadBuckets() {
		BucketData.buckets = new ArrayList<BucketData>();
		String[] projection = { MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.Media._ID,
				MediaStore.Images.Media.DATA, MediaStore.Images.Media.DATE_TAKEN };
		Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection,
				null, null, MediaStore.Images.Media.DATE_TAKEN + " DESC");
		if (cursor == null) {
			return;
		}
		while (cursor.moveToNext()) {
			String name = cursor.getString(0);
			String id = cursor.getString(1);
			String uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/" + id;
			BucketData bucket = null;
			for (BucketData each : BucketData.buckets) {
				if (each.name.equals(name)) {
					bucket = each;
					break;
				}
			}
			if (bucket == null) {
				bucket = new BucketData(name);
				BucketData.buckets.add(bucket);
				imageItems.add(new MediaEntry(id, name, cursor.getString(2), uri, cursor.getString(3)));
			}
			bucket.images.add(new BucketData.Image(id, uri, bucket.images.size()));
		}
		cursor.close();
	}

	/**
	 * Writes a copy of the photo at uri, at most 640 pixels on its longer side, as a JPEG in the
	 * cache folder (one file per photo), and returns that file's path.
	 */
	String compressImage(String uri) {
		String path = null;
		Cursor cursor = getContentResolver().query(Uri.parse(uri), new String[] { MediaStore.Images.Media.DATA },
				null, null, null);
		if (cursor != null) {
			if (cursor.moveToFirst()) {
				path = cursor.getString(0);
			}
			cursor.close();
		}
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		options.inSampleSize = 1;
		while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > 640) {
			options.inSampleSize *= 2;
		}
		options.inJustDecodeBounds = false;
		Bitmap bitmap = BitmapFactory.decodeFile(path, options);
		File file = new File(getCacheDir(), "compressed_" + Uri.parse(uri).getLastPathSegment() + ".jpg");
		try {
			FileOutputStream out = new FileOutputStream(file);
			bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
			out.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return file.getAbsolutePath();
	}
}
