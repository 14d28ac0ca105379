/*
 * Lets the user pick images from tabbed pages, keeps the chosen URIs in selectedUris and shows
 * them in a horizontal strip, then turns a folder of numbered JPEGs into an MP4 with ffmpeg,
 * optionally adding a picked music track. onCreate restores the URI list first, then builds the
 * views, the pager and the strip, in that order, because the strip uses views found in initViews.
 * Making a video takes two calls. encodeImages writes either the final file (no music) or a
 * temporary video. createVideo then muxes that temporary video with the track, removes
 * imageFolder, dismisses progressDialog and registers the output with MediaStore. Neither
 * imageFolder nor progressDialog is assigned in this class, so whoever starts encoding must set
 * them first.
 */
package garbevik.phototovideomaker;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.andexert.library.RippleView;
import com.netcompss.loader.LoadJNI;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class ImagePickerActivity extends android.support.v7.app.AppCompatActivity {

	/**
	 * Static, so every instance and every caller share the same picker options.
	 */
	static PickerOptions settings = new PickerOptions();

	TextView emptyText;

	ImageView backImage, doneImage;
	TextView titleText;
	String tempPath;
	String outputName;
	File outputFile;
	View rootView;
	RecyclerView selectedList;
	View selectedContainer;
	ViewPager pager;
	TabsPagerAdapter pagerAdapter;
	SelectedThumbnailAdapter selectedAdapter;
	File imageFolder;

	FileOutputStream outputStream;

	com.netcompss.loader.LoadJNI musicMuxer, imageEncoder;
	File outputVideo, photoDir, tempDir, tempVideo;
	static String slideTimeText;
	Button addMusicButton, slideTimeButton;
	ProgressDialog progressDialog;

	Uri musicUri;
	MediaPlayer musicPlayer;
	public ArrayList<Uri> selectedUris = null;
	String[] slideOptions = { "2  Seconds", "4  Seconds", "6  Seconds",
			"8  Seconds", "10  Seconds", "12  Seconds" };
	String musicPath = null;
	/**
	 * Static and overwritten by each external-storage lookup in getPathFromUri; the media-document
	 * branch uses its own local array instead.
	 */
	static String[] docIdParts;
	/**
	 * Slide length in whole seconds, kept as text: createVideo parses it and encodeImages uses it
	 * as the frame-rate denominator.
	 */
	static String slideDuration = "2";
	RippleView backRipple, doneRipple;
	Bitmap[] bitmaps;
	String lastImagePath;
	/**
	 * Turns a URI into a file-system path. On KitKat and later, document URIs are routed by
	 * authority. Other content URIs are read from their _data column, except the photos-app
	 * authority, which returns its last path segment. File URIs return their path. The result is
	 * null for an unknown document authority, a non-primary external volume or any other scheme.
	 */
	@SuppressLint("NewApi")
	@TargetApi(Build.VERSION_CODES.KITKAT)
	public static String getPathFromUri(final Context context, final Uri uri) {
		String selection = null;
		String selectionArgs[] = null;
		String path = null;
		final boolean isKitKat = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT);
		if (isKitKat && DocumentsContract.isDocumentUri(context, uri)) {

			if (isExternalStorageDocument(uri)) {
				final String docId = DocumentsContract.getDocumentId(uri);
				// For example, "primary:DCIM/a.jpg" splits into "primary" and "DCIM/a.jpg", which
				// gives <external storage>/DCIM/a.jpg. An id with no ':' throws at docIdParts[1].
				docIdParts = docId.split(":");
				if ("primary".equalsIgnoreCase(docIdParts[0])) {
					return Environment.getExternalStorageDirectory() + "/"
							+ docIdParts[1];
				}

			} else if (isDownloadsDocument(uri)) {
				final String id = DocumentsContract.getDocumentId(uri);
				// Download ids are numeric here; a non-numeric id makes Long.valueOf throw
				// NumberFormatException to the caller.
				final Uri contentUri = ContentUris.withAppendedId(Uri.parse(
						"content://downloads/public_downloads"),
						Long.valueOf(id));
				path = getDataColumn(context, contentUri, null, null);
			} else if (isMediaDocument(uri)) {
				final String docId = DocumentsContract.getDocumentId(uri);
				final String[] docIdParts = docId.split(":");
				final String type = docIdParts[0];
				// A type other than image, video or audio leaves contentUri null.
				Uri contentUri = null;
				if ("image".equals(type)) {
					contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
				} else if ("video".equals(type)) {
					contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
				} else if ("audio".equals(type)) {
					contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
				}
				// For example, "image:42" gives type "image" and the selection _id=? with argument
				// "42" against the images table.
				selection = "_id=?";
				selectionArgs = new String[] { docIdParts[1] };
				path = getDataColumn(context, contentUri, selection,
						selectionArgs);
			}
		} else if ("content".equalsIgnoreCase(uri.getScheme())) {
			if (isGooglePhotosUri(uri)) {
				return uri.getLastPathSegment();
			} else {
				path = getDataColumn(context, uri, null, null);
			}

		} else if ("file".equalsIgnoreCase(uri.getScheme())) {
			path = uri.getPath();
		}
		return path;

	}

	/**
	 * Returns the _data string of the first row, or null when the cursor is null or has no rows.
	 * The string is read before the finally block closes the cursor, so the early return still
	 * gets its value.
	 */
	public static String getDataColumn(Context context, Uri uri,
			String selection, String[] selectionArgs) {
		Cursor cursor = null;
		final String column = "_data";
		final String[] projection = { column };
		try {
			cursor = context.getContentResolver().query(uri, projection,
					selection, selectionArgs, null);
			if (cursor != null && cursor.moveToFirst()) {
				final int index = cursor.getColumnIndexOrThrow(column);
				return cursor.getString(index);
			}
			if (cursor != null)
				cursor.close();
			return null;
		} finally {
			if (cursor != null)
				cursor.close();
		}

	}

	/**
	 * Saved state wins over the launching intent's "image_uris" extra. If state exists but lacks
	 * the key, the intent is not consulted. A missing list becomes an empty one, so later code can
	 * use selectedUris without null checks.
	 */
	private void restoreImageUris(Bundle state) {
		if (state != null) {
			selectedUris = state.getParcelableArrayList("image_uris");
		} else {
			selectedUris = getIntent().getParcelableArrayListExtra(
					"image_uris");
		}

		if (selectedUris == null) {
			selectedUris = new ArrayList<Uri>();
		}
	}

	/**
	 * This and the next three checks compare only the URI authority, with an exact, case-sensitive
	 * match.
	 */
	public static boolean isExternalStorageDocument(Uri uri) {
		return "com.android.externalstorage.documents".equals(uri
				.getAuthority());
	}

	public static boolean isDownloadsDocument(Uri uri) {
		return "com.android.providers.downloads.documents".equals(uri
				.getAuthority());
	}

	public static boolean isMediaDocument(Uri uri) {
		return "com.android.providers.media.documents".equals(uri
				.getAuthority());
	}

	public static boolean isGooglePhotosUri(Uri uri) {
		return "com.google.android.apps.photos.content".equals(uri
				.getAuthority());
	}

	private void initViews() {

		backRipple = (RippleView) findViewById(R.id.rplBack);
		doneRipple = (RippleView) findViewById(R.id.rplDone);
		backRipple.setOnRippleCompleteListener(new BackClickListener(this));
		backImage = (ImageView) findViewById(R.id.imgBack);
		addMusicButton = (Button) findViewById(R.id.AddMusic);

		slideTimeButton = (Button) findViewById(R.id.SlideTime);

		// Two separate ffmpeg runners: imageEncoder builds the slideshow and musicMuxer adds the
		// audio.
		imageEncoder = new LoadJNI();
		musicMuxer = new LoadJNI();
		slideTimeButton.setOnClickListener(new SlideTimeClickListener(this));

		doneImage = (ImageView) findViewById(R.id.imgDone);

		addMusicButton.setOnClickListener(new AddMusicClickListener(this));
		doneRipple
				.setOnRippleCompleteListener(new CreateVideoClickListener(this));

		rootView = findViewById(R.id.view_root);
		pager = (ViewPager) findViewById(R.id.pager);
		titleText = (TextView) findViewById(R.id.tv_selected_title);
		selectedList = (RecyclerView) findViewById(R.id.rc_selected_photos);
		emptyText = (TextView) findViewById(R.id.selected_photos_empty);
		selectedContainer = findViewById(R.id.view_selected_photos_container);
		selectedContainer.getViewTreeObserver().addOnPreDrawListener(
				new LayoutHeightListener(this));

		// The value from getSelectedCount is used as a color resource id for both views, and only
		// when it is above zero.
		if (settings.getSelectedCount() > 0) {
			titleText.setBackgroundColor(ContextCompat.getColor(this,
					settings.getSelectedCount()));
			emptyText.setTextColor(ContextCompat.getColor(this,
					settings.getSelectedCount()));
		}
	}

	private void initPager() {
		pagerAdapter = new TabsPagerAdapter(this, getSupportFragmentManager());
		pager.setAdapter(pagerAdapter);
	}

	/**
	 * Builds a horizontal strip with 5 dp spacing between items and gives it the current
	 * selectedUris, so restored selections appear at once.
	 */
	private void initRecycler() {
		LinearLayoutManager layoutManager = new LinearLayoutManager(this);
		layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
		selectedList.setLayoutManager(layoutManager);
		selectedList.addItemDecoration(new view.SpacesItemDecoration(util.Util.dpToPx(
				this, 5), LinearLayoutManager.HORIZONTAL));
		selectedList.setHasFixedSize(true);
		int clearIcon = settings.getClearIcon();
		selectedAdapter = new SelectedThumbnailAdapter(this, clearIcon);
		selectedAdapter.setItems(selectedUris);
		selectedList.setAdapter(selectedAdapter);
		// With an empty list, the empty text and the done icon keep the state the layout gives
		// them.
		if (selectedUris.size() >= 1) {

			emptyText.setVisibility(View.GONE);
			doneImage.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Must run after encodeImages with musicPath set, since it reads tempVideo and outputVideo
	 * from that call; musicPath is opened once just to read the track length in milliseconds.
	 */
	protected void createVideo() throws IOException {

		MediaPlayer player = MediaPlayer.create(ImagePickerActivity.this,
				Uri.parse(musicPath));

		int musicDuration = player.getDuration();

		player.release();

		int imageCount = selectedUris.size();
		int slideSeconds = Integer.parseInt(slideDuration);

		try {

			String workFolder = getApplicationContext().getFilesDir()
					.getAbsolutePath();

			// The slideshow's seconds in milliseconds, the unit of the track's duration.
			if (imageCount * slideSeconds * 1000 >= musicDuration) {

				// Chosen when the slideshow is at least as long as the track: 5 images at 4
				// seconds give 20000 ms, which covers a 15000 ms track. Video is mapped from input
				// 0 and audio from input 1, the video is re-encoded as mpeg4 at 30 fps, and the
				// audio is stereo at 22050 Hz.
				String[] complexCommand = {
						"ffmpeg",
						"-y",
						"-i",
						tempVideo.toString(),
						"-i",
						musicPath,
						"-strict",
						"experimental",
						"-map",
						"0:v",
						"-map",
						"1:a",
						"-r",
						"30",
						"-b",
						"15496k",
						"-vcodec",
						"mpeg4",
						"-ab",
						"48000",
						"-ac",
						"2",
						"-ar",
						"22050",
						outputVideo.toString()
		

						};
				musicMuxer.run(complexCommand, workFolder,
						getApplicationContext());

			} else {
				// Music is longer than the slideshow, so cut it at the video's end
				String[] complexCommand = {
						"ffmpeg",
						"-y",
						"-i",
						tempVideo.toString(),
						"-i",
						musicPath,
						"-strict",
						"experimental",
						"-map",
						"0:v",
						"-map",
						"1:a",
						"-r",
						"30",
						"-b",
						"15496k",
						"-vcodec",
						"mpeg4",
						"-ab",
						"48000",
						"-ac",
						"2",
						"-ar",
						"22050",
						"-shortest",
						outputVideo.toString()
		

						};
				// Here -shortest ends the output with the video: 5 images at 4 seconds against a
				// 30000 ms track give about 20 seconds.
				musicMuxer.run(complexCommand,
						workFolder, getApplicationContext());

			}

			// Deletes the files directly inside imageFolder first, because File.delete fails on a
			// non-empty directory.
			if (imageFolder.isDirectory()) {
				String[] children = imageFolder.list();
				for (String child : children) {
					new File(imageFolder, child).delete();
				}
			}
			imageFolder.delete();
			
			progressDialog.dismiss();
			
			// Adds a MediaStore row with the output path and its modification time in milliseconds
			// as DATE_TAKEN, so MediaStore queries return the new video.
			ContentValues values = new ContentValues();
			values.put(MediaStore.Video.Media.DATA, outputVideo.getPath());
			values.put(MediaStore.Video.VideoColumns.DATE_TAKEN,
					outputVideo.lastModified());
			getApplication().getContentResolver().insert(
					MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
			getApplication().getContentResolver().notifyChange(
					Uri.parse("file://" + outputVideo.getPath()), null);
		} catch (Throwable e) {
			
			e.printStackTrace();
		}
	}

	/**
	 * When the list already holds getMaxCount items (say 3 of 3), it shows the limit in a toast
	 * and adds nothing. The list itself accepts the same URI twice; containsImage is there for
	 * callers to check first. After an add, the strip scrolls to its last item.
	 */
	public void addImage(Uri uri) {
		if (selectedUris.size() == settings.getMaxCount()) {
			Toast.makeText(
					ImagePickerActivity.this,
					String.format(getResources().getString(R.string.max_count_msg), settings.getMaxCount()), Toast.LENGTH_SHORT).show();
		} else {
			selectedUris.add(uri);
			selectedAdapter.setItems(selectedUris);
			if (selectedUris.size() >= 1) {

				emptyText.setVisibility(View.GONE);
			}
			selectedList.smoothScrollToPosition(selectedAdapter.getItemCount() - 1);
		}
	}

	/**
	 * The temp file and the final file share one yyyyMMdd_HHmmss name and differ only in folder.
	 * ffmpeg reads the numbered image%d.jpg files in imageFolder in sequence. Only
	 * NullPointerException is caught outside the inner try.
	 */
	public void encodeImages() {

		try {

			String root = Environment.getExternalStorageDirectory().toString();
			photoDir = new File(root + "/Photo_video_Riseup");
			if (!photoDir.exists()) {
				photoDir.mkdirs();
			}

			tempDir = new File(root + "/Imagetovideotestnew");
			if (!tempDir.exists()) {
				tempDir.mkdirs();
			}
			SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss");
			String currentDateandTime = sdf.format(new Date());

			String tempName = "Photo" + currentDateandTime + ".mp4";
			String fileName = "Photo" + currentDateandTime + ".mp4";

			tempVideo = new File(tempDir, tempName);
			outputVideo = new File(photoDir, fileName);
			// Frame rate: one image per slide duration
			String frameRate = "1/" + slideDuration;
			try {
				String workFolder = getApplicationContext().getFilesDir()
						.getAbsolutePath();

				// Without music the slideshow is the final video, otherwise it is muxed later
				if (musicPath == null) {
					imageEncoder
							.run(com.netcompss.ffmpeg4android.GeneralUtils
									.utilConvertToComplex("ffmpeg -y -r "
											+ frameRate
											+ " -i "
											+ imageFolder.toString()
											+ "/image%d.jpg"
											+ " -preset ultrafast "
											+ outputVideo.toString()),
									workFolder, this);
				} else {

					imageEncoder
							.run(com.netcompss.ffmpeg4android.GeneralUtils.utilConvertToComplex("ffmpeg -y -r "
									+ frameRate
									+ " -i "
									+ imageFolder.toString() + "/image%d.jpg"
									+ " -preset ultrafast " + tempVideo.toString()),
									workFolder, this);
				}

			} catch (Throwable e) {
				e.printStackTrace();
			}

		} catch (NullPointerException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Removes the first matching URI and shows the empty text once the list is empty. It then
	 * refreshes GalleryFragment's static adapter so that grid redraws against the updated list.
	 */
	public void removeImage(Uri uri) {
		selectedUris.remove(uri);
		selectedAdapter.setItems(selectedUris);
		if (selectedUris.size() == 0) {
			emptyText.setVisibility(View.VISIBLE);
		}
		GalleryFragment.adapter.notifyDataSetChanged();
	}

	public boolean containsImage(Uri imageUri) {
		return selectedUris.contains(imageUri);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		// Request code 200 is the music pick, and super is called only
		// for OK results.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 200:
				// musicPath keeps the resolved value even if preparing the player fails, and
				// encodeImages then still takes the music branch. Any previous player is released
				// first, so only one is held.
				musicUri = data.getData();
				musicPath = getPathFromUri(getApplicationContext(), musicUri);

				if (musicPlayer != null) musicPlayer.release();
				musicPlayer = new MediaPlayer();
				try {
					musicPlayer.setDataSource(musicPath);
					musicPlayer.prepare();
					
				} catch (IllegalArgumentException e) {

					e.printStackTrace();
				} catch (SecurityException e) {

					e.printStackTrace();
				} catch (IllegalStateException e) {

					e.printStackTrace();
				} catch (IOException e) {

					e.printStackTrace();
				}
				break;

			}
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Runs before setContentView and initRecycler because the strip reads selectedUris.
		restoreImageUris(savedInstanceState);
		setContentView(R.layout.picker_activity_main_pp);

		initViews();
		initPager();
		initRecycler();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		
		super.onSaveInstanceState(outState);

		if (selectedUris != null) {
			// Saved under the same key that restoreImageUris reads back.
			outState.putParcelableArrayList("image_uris", selectedUris);
		}
	}

	@Override
	protected void onStart() {
		super.onStart();

	}
}
