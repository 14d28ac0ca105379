/*
 * Drives the album browser under Robolectric against an in-memory images provider filled by
 * photo(), which writes one solid-colour JPEG per row and lets the resolver open that row's
 * content uri as that file. Each test starts AlbumNew through open(), taps albums and photos, and
 * checks the grid, the selected strip, SelectedImages.items and the files written on Create. rows
 * is static, so setUp clears it before adding the three photos. AsyncTasks run inline. A tap only
 * takes effect once idle() has moved the main looper, so asserts come after an idle.
 */
package garbevik.phototovideomaker;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListAdapter;

import com.andexert.library.RippleView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import garbevik.phototovideomaker.selection.SelectedImages;
import gallery.AlbumItem;
import gallery.ImageItem;

/** Album browser and preparing the slideshow. */
@RunWith(RobolectricTestRunner.class)
public class AlbumNewTest {
	/**
	 * Column names in row order, so a row is { bucket, id, path, date }.
	 */
	static final String[] COLS = { "bucket_display_name", "_id", "_data", "datetaken" };
	static final String MEDIA = "content://media/external/images/media/";
	/**
	 * Rows the provider serves, newest date first as setUp adds them.
	 */
	static final List<String[]> rows = new ArrayList<>();

	/** MediaStore's images table: all rows, or the one row whose id ends the uri. */
	public static class Media extends ContentProvider {
		@Override public boolean onCreate() { return true; }
		@Override public Cursor query(Uri uri, String[] projection, String s, String[] a, String o) {
			MatrixCursor cursor = new MatrixCursor(projection);
			for (String[] row : rows) {
				// A uri ending in digits keeps only the row with that id, so .../media/12 returns
				// the Trips row alone. A uri whose last segment is not a number, such as the table
				// uri, returns every row.
				if (uri.toString().equals(MEDIA + row[1]) || !uri.getLastPathSegment().matches("\\d+")) {
					Object[] out = new Object[projection.length];
					// Fills each requested column from its place in COLS, so a projection of _id
					// and _data takes row[1] and row[2].
					for (int i = 0; i < projection.length; i++) out[i] = row[Arrays.asList(COLS).indexOf(projection[i])];
					cursor.addRow(out);
				}
			}
			return cursor;
		}
		@Override public String getType(Uri uri) { return null; }
		@Override public Uri insert(Uri uri, ContentValues values) { return null; }
		@Override public int delete(Uri uri, String s, String[] a) { return 0; }
		@Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
	}

	AlbumNew album;

	@Before
	public void setUp() throws Exception {
		// AsyncTask work runs on the calling thread, so loads finish while the test idles the
		// looper.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		Robolectric.setupContentProvider(Media.class, "media");
		rows.clear();
		// Newest first, Camera's photos around a Trips photo: grouping must go by bucket name.
		photo("Camera", "11", Color.RED, "300");
		photo("Trips", "12", Color.BLUE, "200");
		photo("Camera", "13", Color.GREEN, "100");
	}

	/**
	 * The JPEG goes under DCIM/<bucket>, and its row records that absolute path. The resolver
	 * opens MEDIA+id from the same file, so path and uri give the same pixels.
	 */
	static void photo(String bucket, String id, int color, String date) throws Exception {
		File file = new File(Environment.getExternalStorageDirectory(), "DCIM/" + bucket + "/" + id + ".jpg");
		file.getParentFile().mkdirs();
		Bitmap bitmap = Bitmap.createBitmap(120, 90, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(color);
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
		}
		rows.add(new String[] { bucket, id, file.getAbsolutePath(), date });
		shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
				.registerInputStreamSupplier(Uri.parse(MEDIA + id), () -> open(file));
	}

	/**
	 * Wraps the checked exception so the stream supplier lambda can call this.
	 */
	static InputStream open(File file) {
		try {
			return new FileInputStream(file);
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * setup() takes the activity through create, start and resume. The 100 ms idle lets posted
	 * work reach the grid and album list.
	 */
	void open(Intent intent) {
		album = Robolectric.buildActivity(AlbumNew.class, intent).setup().get();
		idle(100);
	}

	/**
	 * idleFor advances the clock and runs the tasks due. The plain idle then runs whatever is
	 * still due at the new time.
	 */
	void idle(int ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Reads the uris held by the grid's adapter, in adapter order, rather than from its views.
	 */
	List<String> gridUris() {
		List<String> uris = new ArrayList<>();
		ListAdapter adapter = album.imageGrid.getAdapter();
		for (int i = 0; i < adapter.getCount(); i++) uris.add(((ImageItem) adapter.getItem(i)).uri);
		return uris;
	}

	/**
	 * Passes the child view at that position, so the position must be laid out. The id argument is
	 * simply the position.
	 */
	void tapPhoto(int position) {
		GridView grid = album.imageGrid;
		grid.performItemClick(grid.getChildAt(position), position, position);
	}

	void tapAlbum(int position) {
		album.bucketList.performItemClick(album.bucketList.getChildAt(position), position, position);
		idle(100);
	}

	/**
	 * The delete control of one strip row: the row's first child is a FrameLayout, and its second
	 * child is the button.
	 */
	View deleteButton(int row) {
		return ((FrameLayout) ((ViewGroup) album.selectedStrip.getChildAt(row)).getChildAt(0)).getChildAt(1);
	}

	/** Create on Home opens the browser; both albums show, a tap on a photo fills the strip. */
	@Test
	public void createOpensAlbumsAndTapFillsStrip() {
		Context app = RuntimeEnvironment.getApplication();
		// With no active network, Home starts in its offline state.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
		// idle(0) runs only the tasks already due.
		idle(0);
		((RippleView) splash.findViewById(R.id.rplCreate)).performClick();
		// RippleView acts on a click once its animation ends, so the clock moves 300 ms before the
		// started activity is read.
		idle(300);
		Intent intent = shadowOf(splash).getNextStartedActivity();
		assertEquals(AlbumNew.class.getName(), intent.getComponent().getClassName());

		open(intent);
		ListAdapter albums = album.bucketList.getAdapter();
		// Three rows make two buckets, because both Camera photos fold into one album even though
		// a Trips photo lies between them. Both album rows are also laid out.
		assertEquals(2, albums.getCount());
		assertEquals(2, album.bucketList.getChildCount());
		AlbumItem camera = (AlbumItem) albums.getItem(0), trips = (AlbumItem) albums.getItem(1);
		// Camera counts 2, and its cover uri is photo 11, the first Camera row.
		assertEquals("Camera 2 " + MEDIA + "11", camera.name + " " + camera.count + " " + camera.uri);
		assertEquals("Trips 1", trips.name + " " + trips.count);
		// The grid opens on Camera: 11 then 13, without Trips' 12.
		assertEquals(Arrays.asList(MEDIA + "11", MEDIA + "13"), gridUris());

		// Position 1 (13) is tapped before position 0 (11), and the selection must keep that tap
		// order rather than grid order.
		tapPhoto(1);
		tapPhoto(0);
		// 1500 ms lets the strip rows be added before they are counted.
		idle(1500);
		assertEquals(Arrays.asList(MEDIA + "13", MEDIA + "11"), SelectedImages.items);
		assertEquals(2, album.selectedStrip.getChildCount());
		assertEquals(View.VISIBLE, deleteButton(1).getVisibility());
		assertEquals(0, album.moveArea.getChildCount());
	}

	/** Switching albums shows that album's photos only, also when switching back. */
	@Test
	public void albumSwitchShowsOnlyThatAlbum() {
		// An empty intent opens the browser directly, without going through Home.
		open(new Intent());
		// Album row 1 is Trips, and its grid holds only photo 12.
		tapAlbum(1);
		assertEquals(Arrays.asList(MEDIA + "12"), gridUris());
		tapAlbum(0);
		assertEquals(Arrays.asList(MEDIA + "11", MEDIA + "13"), gridUris());
		// Back on Camera, position 1 is photo 13 again, so the grid was rebuilt for that album.
		tapPhoto(1);
		idle(1500);
		assertEquals(Arrays.asList(MEDIA + "13"), SelectedImages.items);
	}

	/** Delete keeps strip and selection in step; under two photos Create only toasts. */
	@Test
	public void deleteKeepsStripAndSelectionInStep_fewerThanTwoToasts() {
		open(new Intent());
		tapPhoto(0);
		tapPhoto(1);
		idle(1500);
		// Photos 11 and 13 are selected. Deleting strip row 0 drops 11 from both the strip and the
		// list.
		deleteButton(0).performClick();
		idle(500);
		assertEquals(1, album.selectedStrip.getChildCount());
		assertEquals(Arrays.asList(MEDIA + "13"), SelectedImages.items);

		// With one photo left, Create refuses with a toast.
		album.createButton.performClick();
		idle(0);
		assertEquals("Select At Least 2 Images ...", ShadowToast.getTextOfLatestToast());
		deleteButton(0).performClick();
		idle(500);
		assertEquals(0, album.selectedStrip.getChildCount());
		assertTrue(SelectedImages.items.isEmpty());
		// The reset lets the next assert see a fresh toast rather than the earlier one.
		ShadowToast.reset();
		album.createButton.performClick();
		idle(0);
		assertEquals("Select At Least 2 Images ...", ShadowToast.getTextOfLatestToast());
		// With nothing selected, no image0.jpg is written and no activity is started.
		assertFalse(new File(Environment.getExternalStorageDirectory(), "video_test/image0.jpg").exists());
		assertEquals(null, shadowOf(album).getNextStartedActivity());
	}

	/** Create writes image0.jpg... in tap order into video_test and opens the editor there. */
	@Test
	public void createWritesImagesInOrderAndOpensEditor() {
		open(new Intent());
		// The selection crosses albums: Trips' 12, then Camera's 13, then 11. Create must write
		// them as image0..image2 in that order: blue, green, red.
		tapAlbum(1);
		tapPhoto(0);
		tapAlbum(0);
		tapPhoto(1);
		tapPhoto(0);
		idle(1500);
		album.createButton.performClick();
		idle(0);

		File folder = new File(Environment.getExternalStorageDirectory(), "video_test");
		// Expected colours in tap order, index i matching image<i>.jpg.
		int[] colors = { Color.BLUE, Color.GREEN, Color.RED };
		for (int i = 0; i < 3; i++) {
			Bitmap image = BitmapFactory.decodeFile(new File(folder, "image" + i + ".jpg").getPath());
			// Takes the centre pixel of the 120x90 image. JPEG shifts the channels slightly, so
			// each is rounded before being compared with the pure colour.
			int pixel = image.getPixel(60, 45);
			assertArrayEquals("image" + i, new int[] { Color.red(colors[i]), Color.green(colors[i]), Color.blue(colors[i]) },
					new int[] { round(Color.red(pixel)), round(Color.green(pixel)), round(Color.blue(pixel)) });
		}
		// Three photos give exactly three files, with no image3.jpg.
		assertFalse(new File(folder, "image3.jpg").exists());
		Intent intent = shadowOf(album).getNextStartedActivity();
		assertEquals(ImageVideoPlay.class.getName(), intent.getComponent().getClassName());
		// The editor receives the output folder in file_dir.
		assertEquals(folder.getAbsolutePath(), intent.getStringExtra("file_dir"));
	}

	/**
	 * Snaps a channel to 0 or 255 around the midpoint: 250 gives 255 and 3 gives 0.
	 */
	static int round(int channel) {
		return channel > 127 ? 255 : 0;
	}
}
