/*
 * Exercises the image picker end to end under Robolectric. A SQLite-backed provider serves the
 * image, audio and video rows, photos() writes three real JPEGs, and grid taps build selectedUris
 * and the strip. Done produces a real video file, which probe() reads with ffprobe, so the ffmpeg
 * tools must be on the path. setUp gives the static ImagePickerActivity.settings a new
 * PickerOptions, and limit() changes its private counts by reflection, even between presses of
 * Done.
 */
package garbevik.phototovideomaker;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListView;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import videoplayer.Last_VideoView;

@RunWith(RobolectricTestRunner.class)
public class ImagePickerActivityTest {

	/** MediaStore stand-in: rows in SQLite, keyed by the Uri's path, an id at its end selects one. */
	public static class Media extends ContentProvider {
		/**
		 * One in-memory table t for every uri. Column k holds the path a row was inserted under,
		 * which keeps images, audio, video and downloads apart.
		 */
		SQLiteDatabase db;

		@Override
		public boolean onCreate() {
			db = SQLiteDatabase.create(null);
			db.execSQL("CREATE TABLE t (_id INTEGER PRIMARY KEY, k TEXT, _data TEXT, date_added INT, orientation INT, datetaken INT)");
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] p, String s, String[] a, String order) {
			String k = uri.getPath(), id = uri.getLastPathSegment();
			if (id.matches("\\d+")) {
				k = k.substring(0, k.lastIndexOf('/'));
				s = DatabaseUtils.concatenateWhere(s, "_id=?");
				a = DatabaseUtils.appendSelectionArgs(a, new String[] { id });
			}
			// k=? is added to the caller's selection with AND, so a caller's _data=? still
			// applies.
			return db.query("t", p, DatabaseUtils.concatenateWhere(s, "k=?"),
					DatabaseUtils.appendSelectionArgs(a, new String[] { k }), null, null, order);
		}

		@Override
		public Uri insert(Uri uri, ContentValues v) {
			// Tags the row with the table path and returns the table uri plus the new _id.
			v.put("k", uri.getPath());
			return ContentUris.withAppendedId(uri, db.insert("t", null, v));
		}

		public String getType(Uri uri) { return null; }
		public int delete(Uri uri, String s, String[] a) { return 0; }
		public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
	}

	static File ext() {
		return Environment.getExternalStorageDirectory();
	}

	/**
	 * Only _data and date_added are set; the other columns stay null.
	 */
	static Uri row(Uri table, String path, long added) {
		ContentValues v = new ContentValues();
		v.put("_data", path);
		v.put("date_added", added);
		return RuntimeEnvironment.getApplication().getContentResolver().insert(table, v);
	}

	/** Real JPEGs in MediaStore, added at times 2, 3, 1: newest first is 1, 0, 2. */
	static List<String> photos() throws Exception {
		Robolectric.setupContentProvider(Media.class, "media");
		List<String> paths = new ArrayList<>();
		int[] added = { 2, 3, 1 };
		for (int i = 0; i < 3; i++) {
			File f = new File(ext(), "p" + i + ".jpg");
			Bitmap b = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
			// Each photo gets a different solid colour.
			b.eraseColor(0xFF204080 + i * 0x300000);
			try (FileOutputStream out = new FileOutputStream(f)) {
				b.compress(Bitmap.CompressFormat.JPEG, 90, out);
			}
			row(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, f.getPath(), added[i]);
			paths.add(f.getPath());
		}
		return paths;
	}

	static void idle() {
		// 300 ms lets work the activity schedules after a click run before the next step.
		shadowOf(getMainLooper()).idleFor(Duration.ofMillis(300));
	}

	static void tap(GridView grid, int position) {
		grid.performItemClick(grid.getChildAt(position), position, position);
		idle();
	}

	ImagePickerActivity activity;
	GridView grid;

	@Before
	public void setUp() throws Exception {
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		// settings is static, so a fresh PickerOptions keeps one test's limit() values out of the
		// next.
		ImagePickerActivity.settings = new PickerOptions();
	}

	void start() {
		activity = Robolectric.buildActivity(ImagePickerActivity.class).setup().get();
		idle();
		grid = activity.findViewById(R.id.gallery_grid);
	}

	/**
	 * Opens the time dialog, idles so its list lays out, picks row and expects the dialog to
	 * close.
	 */
	void pickTime(int row) {
		activity.findViewById(R.id.SlideTime).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		idle();
		shadowOf((ListView) dialog.findViewById(R.id.lstTime)).performItemClick(row);
		assertFalse(dialog.isShowing());
	}

	/** Presses Done and returns the video the player was started on. */
	String done() {
		activity.findViewById(R.id.rplDone).performClick();
		idle();
		Intent player = shadowOf(activity).getNextStartedActivity();
		assertEquals(Last_VideoView.class.getName(), player.getComponent().getClassName());
		String video = player.getStringExtra("file_dir");
		// The video is written straight into Photo_video_Riseup under external storage.
		assertEquals(new File(ext(), "Photo_video_Riseup"), new File(video).getParentFile());
		return video;
	}

	/** Presses Done and checks that it shows the toast and starts no player. */
	void doneRefused(String toast) {
		activity.findViewById(R.id.rplDone).performClick();
		idle();
		assertEquals(toast, ShadowToast.getTextOfLatestToast());
		// Null means this press started no activity.
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	/** Stream kinds and the length in seconds, as ffprobe reads the file. */
	static String probe(String video) throws Exception {
		// csv=p=0 prints each stream's codec_type and then the format's duration, one per line.
		Process p = new ProcessBuilder("ffprobe", "-v", "error", "-show_entries",
				"stream=codec_type:format=duration", "-of", "csv=p=0", video).start();
		// The \A delimiter takes the whole output as one token, and splitting on whitespace gives
		// the kinds and then the duration.
		String[] out = new Scanner(p.getInputStream()).useDelimiter("\\A").next().trim().split("\\s+");
		// Rounds the duration, the last field, so "video 6.04" reads "video 6".
		out[out.length - 1] = "" + Math.round(Double.parseDouble(out[out.length - 1]));
		return String.join(" ", out);
	}

	/**
	 * Sets a private int field of the shared settings by name, such as maxCount or minCount.
	 */
	static void limit(String name, int value) throws Exception {
		Field f = PickerOptions.class.getDeclaredField(name);
		f.setAccessible(true);
		f.setInt(ImagePickerActivity.settings, value);
	}

	@Test
	public void galleryNewestFirstTapsAndXEditTheStrip() throws Exception {
		List<String> p = photos();
		start();
		for (int i = 0; i < 3; i++) {
			// Each grid item's text is its file path, so positions 0, 1, 2 must be p1, p0, p2.
			assertEquals(p.get(new int[] { 1, 0, 2 }[i]), grid.getAdapter().getItem(i).toString());
		}
		tap(grid, 0);
		tap(grid, 2);
		tap(grid, 1);
		// Taps p1, p2, p0 and then p1 again. The second tap removes p1, leaving p2 and p0 in tap
		// order.
		tap(grid, 0);
		assertEquals("[" + p.get(2) + ", " + p.get(0) + "]", activity.selectedUris.toString());
		RecyclerView strip = activity.findViewById(R.id.rc_selected_photos);
		assertEquals(2, strip.getChildCount());
		// p2's cell shows that it is selected as a foreground drawable.
		assertNotNull(((FrameLayout) grid.getChildAt(2)).getForeground());
		for (int i = 0; i < 2; i++) {
			// Closes strip row 0 twice, each time the first one left. Then the empty label shows
			// and p2's cell loses its foreground.
			strip.getChildAt(0).findViewById(R.id.iv_close).performClick();
			idle();
		}
		assertTrue(activity.selectedUris.isEmpty());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.selected_photos_empty).getVisibility());
		assertNull(((FrameLayout) grid.getChildAt(2)).getForeground());
	}

	@Test
	public void slideTimeRowsGiveTwoToTwelveSeconds() throws Exception {
		start();
		for (int row = 0; row < 6; row++) {
			pickTime(row);
			// Row r gives 2r+2 seconds: row 0 is 2 and row 5 is 12.
			assertEquals("" + (2 * row + 2), ImagePickerActivity.slideDuration);
		}
	}

	/** Done without photos, or with one that can't be read, shows a toast and makes no video. */
	@Test
	public void doneWithoutPhotosShowsToast() throws Exception {
		start();
		doneRefused("Please Choose Atleast 1 Image");

		// A new provider whose only row points at a file holding text, so reading it as a photo
		// fails at Done.
		Robolectric.setupContentProvider(Media.class, "media");
		File text = new File(ext(), "note.jpg");
		java.nio.file.Files.write(text.toPath(), "not a photo".getBytes());
		row(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, text.getPath(), 1);
		start();
		tap(grid, 0);
		doneRefused("Could not read a chosen photo");
	}

	@Test
	public void maxCountStopsAddingWithToast() throws Exception {
		photos();
		// With maxCount at 2, the third tap is refused with a toast naming the limit.
		limit("maxCount", 2);
		start();
		for (int i = 0; i < 3; i++) {
			tap(grid, i);
		}
		assertEquals(2, activity.selectedUris.size());
		assertEquals("You can choose at most 2 photos", ShadowToast.getTextOfLatestToast());
	}

	/** Below the minimum count a toast is shown and no video is made; at it, the video is made, and so is the next one. */
	@Test
	public void threePhotosNoMusicMakeVideo() throws Exception {
		photos();
		// minCount is 4 while only three photos are chosen.
		limit("minCount", 4);
		start();
		// Row 0 gives 2 s per photo.
		pickTime(0);
		for (int i = 0; i < 3; i++) {
			tap(grid, i);
		}
		doneRefused("Choose at least 4 photos");
		// Lowered to 2 while the activity runs, so the same three photos now pass.
		limit("minCount", 2);
		String video = done();
		Bitmap frame = BitmapFactory.decodeFile(ext() + "/video_test/image2.jpg");
		// The third frame, written from a 64x48 photo, covers 640x480 pixels; only the area is
		// checked.
		assertEquals(640 * 480, frame.getWidth() * frame.getHeight());
		// Three photos at 2 s each give a single video stream of 6 s.
		assertEquals("video 6", probe(video));
		// The video was also added to the video table under its path.
		Cursor c = activity.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
				null, "_data=?", new String[] { video }, null);
		assertEquals(1, c.getCount());
		c.close();

		// A second video, of two of the photos, holds those two only.
		tap(grid, 0);
		assertEquals("video 4", probe(done()));
	}

	/** A 5 s track on a 12 s slideshow gives 12 s; a 20 s track is cut at 12 s; one ffmpeg can't read gives none. */
	@Test
	public void musicKeepsSlideshowLength() throws Exception {
		new File(ext(), "m").mkdirs();
		// ffmpeg's sine source writes a 5 s and a 20 s WAV file.
		new ProcessBuilder(("ffmpeg -v error -y -f lavfi -i sine=duration=5 -f lavfi -i sine=duration=20 -map 0 "
				+ ext() + "/m/a5.wav -map 1 " + ext() + "/m/a20.wav").split(" ")).inheritIO().start().waitFor();
		photos();
		start();
		// Row 1 gives 4 s per photo, so three photos make 12 s.
		pickTime(1);
		for (int i = 0; i < 3; i++) {
			tap(grid, i);
		}
		// a0.wav holds text, so ffmpeg can't read it.
		java.nio.file.Files.write(new File(ext(), "m/a0.wav").toPath(), "not audio".getBytes());
		for (int seconds : new int[] { 5, 20, 0 }) {
			String track = ext() + "/m/a" + seconds + ".wav";
			// Robolectric's MediaPlayer reads no real files, so each track is given its length in
			// ms, 0 for the text file.
			ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(track),
					new ShadowMediaPlayer.MediaInfo(seconds * 1000, 0));
			// The audio row's uri is what the music pick returns.
			Uri audio = row(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, track, 0);
			activity.findViewById(R.id.AddMusic).performClick();
			IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
			assertEquals(200, pick.requestCode);
			shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(audio));
			if (seconds == 0) {
				// Clears the earlier starts, such as the music pick, so doneRefused's null check
				// sees only this press.
				shadowOf(activity).clearNextStartedActivities();
				doneRefused("The video could not be made");
				assertFalse(activity.progressDialog.isShowing());
			} else {
				// Both readable tracks give video plus audio of 12 s: the 5 s track does not
				// shorten it, and the 20 s one is cut.
				assertEquals("video audio 12", probe(done()));
			}
		}
	}

	/**
	 * Makes the package manager report a documents provider for authority, so DocumentsContract
	 * treats uris under it as document uris.
	 */
	static void documentsProvider(String authority) {
		ResolveInfo info = new ResolveInfo();
		info.providerInfo = new ProviderInfo();
		info.providerInfo.authority = authority;
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.addResolveInfoForIntent(new Intent(DocumentsContract.PROVIDER_INTERFACE), info);
	}

	static String path(String authority, String documentId) {
		return ImagePickerActivity.getPathFromUri(RuntimeEnvironment.getApplication(),
				DocumentsContract.buildDocumentUri(authority, documentId));
	}

	@Test
	public void uriToPathForEachProviderKind() throws Exception {
		String storage = "com.android.externalstorage.documents";
		String downloads = "com.android.providers.downloads.documents";
		String media = "com.android.providers.media.documents";
		documentsProvider(storage);
		documentsProvider(downloads);
		documentsProvider(media);
		Robolectric.setupContentProvider(Media.class, "media");
		// The same provider class also serves the downloads authority, so download ids resolve
		// from its table.
		Robolectric.setupContentProvider(Media.class, "downloads");
		// A row before each checked one means the checked ids are not the first, so a lookup must
		// go by id.
		row(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "/p/first.jpg", 0);
		Uri image = row(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "/p/a.jpg", 0);
		row(Uri.parse("content://downloads/public_downloads"), "/p/first.pdf", 0);
		Uri download = row(Uri.parse("content://downloads/public_downloads"), "/p/d.pdf", 0);

		// "primary:" maps to external storage; another volume id gives null.
		assertEquals(ext() + "/DCIM/a.jpg", path(storage, "primary:DCIM/a.jpg"));
		assertNull(path(storage, "1234-ABCD:DCIM/a.jpg"));
		assertEquals("/p/d.pdf", path(downloads, download.getLastPathSegment()));
		// image:<id> goes to the images table.
		assertEquals("/p/a.jpg", path(media, "image:" + image.getLastPathSegment()));
		Context app = RuntimeEnvironment.getApplication();
		assertEquals("/p/a.jpg", ImagePickerActivity.getPathFromUri(app, image));
		// For this photos authority the last path segment is returned as it is.
		assertEquals("x.jpg", ImagePickerActivity.getPathFromUri(app,
				Uri.parse("content://com.google.android.apps.photos.content/1/x.jpg")));
		// A file uri gives its path.
		assertEquals("/p/f.jpg", ImagePickerActivity.getPathFromUri(app, Uri.parse("file:///p/f.jpg")));
	}
}
