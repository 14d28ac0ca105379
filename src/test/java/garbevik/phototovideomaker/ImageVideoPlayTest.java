/*
 * Robolectric tests of ImageVideoPlay, the slideshow editor, and of the videos it writes through
 * ffmpeg. setUp writes three solid-colour 300x200 JPEG pages into video_test under external
 * storage, resets the editor's static music and theme, runs AsyncTasks on the calling thread and
 * registers Media to record MediaStore inserts. start() opens the editor on those pages, and
 * click() and frames() move the main looper's clock 16 ms at a time. create() works the duration
 * and create controls. It then checks the new file with ffprobe, checks the single recorded insert
 * and checks the started Last_VideoView intent. The tests cover page loading and preview playback,
 * theme frames, a silent video, and music tracks that are shorter than the slideshow, longer than
 * it, or unreadable.
 */
package garbevik.phototovideomaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import videoplayer.Last_VideoView;

/** The slideshow editor (ImageVideoPlay) and the videos it makes with ffmpeg. */
@RunWith(RobolectricTestRunner.class)
public class ImageVideoPlayTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();
	/**
	 * Page i is filled with COLORS[i], so a sampled pixel shows which page is displayed.
	 */
	private static final int[] COLORS = { Color.RED, Color.GREEN, Color.BLUE };
	private File pagesDir;
	/**
	 * Static because Robolectric creates the provider instance, not the test; create() expects
	 * exactly one row, so the list is cleared before each video.
	 */
	private static final List<ContentValues> videos = new ArrayList<>();

	/** MediaStore stand-in: keeps the inserted rows. */
	public static class Media extends ContentProvider {
		@Override public boolean onCreate() { return true; }
		@Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
		@Override public String getType(Uri u) { return null; }
		@Override public int delete(Uri u, String s, String[] a) { return 0; }
		@Override public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
		/**
		 * Records each insert after checking that it targets the external video table, and returns
		 * the Uri it was given.
		 */
		@Override public Uri insert(Uri u, ContentValues v) {
			assertEquals(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, u);
			videos.add(v);
			return u;
		}
	}

	@Before
	public void setUp() throws Exception {
		// AsyncTask work then runs at once on the thread that executes it.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		// MediaStore content Uris use the "media" authority, so the editor's inserts reach Media.
		Robolectric.setupContentProvider(Media.class, "media");
		videos.clear();
		// Each test starts with no music track and no theme frame.
		ImageVideoPlay.musicPath = null;
		ImageVideoPlay.themeBitmap = null;
		// What AlbumNew and ImageSaveTask leave for three photos.
		AlbumNew.selectedPaths = new String[3];
		// start() passes this folder as "file_dir"; the pages are named image0.jpg to image2.jpg.
		pagesDir = new File(Environment.getExternalStorageDirectory(), "video_test");
		pagesDir.mkdirs();
		for (int i = 0; i < 3; i++) {
			Bitmap page = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
			page.eraseColor(COLORS[i]);
			try (FileOutputStream out = new FileOutputStream(new File(pagesDir, "image" + i + ".jpg"))) {
				// JPEG is lossy, so colours are later compared with near() rather than for
				// equality.
				page.compress(Bitmap.CompressFormat.JPEG, 90, out);
			}
		}
	}

	private ImageVideoPlay start() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageVideoPlay.class);
		intent.putExtra("file_dir", pagesDir.getAbsolutePath());
		intent.putExtra("value", 1);
		return Robolectric.buildActivity(ImageVideoPlay.class, intent).setup().get();
	}

	private static void click(View v) {
		v.performClick();
		// Example: frames(300) runs 19 steps (t = 0, 16, ... 288), 304 ms in all, so short
		// animations finish.
		frames(300);
	}

	/** Moves the clock 16 ms at a time: a paused choreographer draws one frame a step. */
	private static void frames(long ms) {
		// The clock moves in whole 16 ms steps, so the total is ms rounded up to a multiple of 16.
		for (long t = 0; t < ms; t += 16) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
		}
	}

	private static Bitmap shown(ImageView v) {
		return ((BitmapDrawable) v.getDrawable()).getBitmap();
	}

	private static boolean near(int expected, int actual) {
		// Each channel may differ by at most 29, which absorbs JPEG error on solid colours.
		return Math.abs(Color.red(expected) - Color.red(actual)) < 30
				&& Math.abs(Color.green(expected) - Color.green(actual)) < 30
				&& Math.abs(Color.blue(expected) - Color.blue(actual)) < 30;
	}

	private static String run(String... command) throws Exception {
		Process p = new ProcessBuilder(command).redirectErrorStream(true).start();
		Scanner scanner = new Scanner(p.getInputStream(), "UTF-8").useDelimiter("\\A");
		String out = scanner.hasNext() ? scanner.next().trim() : "";
		// A non-zero exit fails the test with ffmpeg's output as the message.
		assertEquals(out, 0, p.waitFor());
		return out;
	}

	private static String probe(File video, String entries) throws Exception {
		// With "stream=codec_type" the output has one line per stream, for example "video\naudio";
		// with "format=duration" it is seconds such as "12.000000".
		return run("ffprobe", "-v", "error", "-show_entries", entries, "-of", "csv=p=0", video.getPath());
	}

	/** Creates the video at 4 s a page and checks what every video must be: 4 s a page, registered, played. */
	private File create(ImageVideoPlay a) throws Exception {
		click(a.slideRipple);
		assertEquals(View.VISIBLE, a.groupLayout.getVisibility());
		a.findViewById(R.id.duration4Button).performClick();
		click(a.createRipple);
		// Drains whatever the create click posted before the output file is inspected.
		shadowOf(Looper.getMainLooper()).idle();

		File video = a.outputVideoFile;
		assertEquals("Photo_video_Riseup", video.getParentFile().getName());
		// Example: three pages at 4 s each must give 12 s, within 0.3 s.
		assertEquals(4.0 * a.pageCount, Double.parseDouble(probe(video, "format=duration")), 0.3);
		assertEquals(1, videos.size());
		assertEquals(video.getPath(), videos.get(0).getAsString(MediaStore.Video.Media.DATA));
		Intent next = shadowOf(a).getNextStartedActivity();
		assertEquals(Last_VideoView.class.getName(), next.getComponent().getClassName());
		assertEquals(video.toString(), next.getStringExtra("file_dir"));
		return video;
	}

	@Test
	public void editorShowsThePagesAndPlaysAndStopsTheSlideshow() {
		ImageVideoPlay a = start();
		// One bitmap per page, in file order, each still holding its fill colour at the centre
		// (150, 100).
		assertEquals(3, ImageVideoPlay.pageBitmaps.length);
		for (int i = 0; i < 3; i++) {
			assertTrue(near(COLORS[i], ImageVideoPlay.pageBitmaps[i].getPixel(150, 100)));
		}
		assertSame(ImageVideoPlay.pageBitmaps[0], shown(a.originalImage));

		// Animation frames follow the clock that idleFor moves.
		ShadowChoreographer.setPaused(true);
		click(a.playRipple);
		assertEquals(View.GONE, a.playRipple.getVisibility());
		assertEquals(View.VISIBLE, a.stopRipple.getVisibility());
		// The pages follow in the video's order, the seek bar with them, then the preview ends.
		frames(1000);
		for (int i = 0; i < 3; i++) {
			assertSame(ImageVideoPlay.pageBitmaps[i], shown(a.originalImage));
			assertEquals(i, a.playbackSeekBar.getProgress());
			frames(2000);
		}
		assertEquals(View.VISIBLE, a.playRipple.getVisibility());
		assertEquals(null, a.mainLayout.getAnimation());

		// A second preview starts again from the first page.
		click(a.playRipple);
		assertSame(ImageVideoPlay.pageBitmaps[0], shown(a.originalImage));
		click(a.stopRipple);
		assertEquals(View.VISIBLE, a.playRipple.getVisibility());
		assertEquals(View.GONE, a.stopRipple.getVisibility());
		assertEquals(null, a.mainLayout.getAnimation());

		// Opening the music panel also hides the theme grid.
		click(a.musicRipple);
		assertEquals(View.VISIBLE, a.musicLayout.getVisibility());
		assertEquals(View.INVISIBLE, a.gridLayout.getVisibility());
	}

	@Test
	public void frameThreeIsLaidOverThePageAndTheGalleryIconTakesItOff() {
		ImageVideoPlay a = start();
		Bitmap page = ImageVideoPlay.pageBitmaps[1];
		// Child 3 of the theme grid selects the frame_3 drawable as the theme bitmap.
		a.themeGrid.getChildAt(3).findViewById(R.id.imgThemes).performClick();
		Bitmap frame = BitmapFactory.decodeResource(a.getResources(), R.drawable.frame_3);
		assertTrue(frame.sameAs(ImageVideoPlay.themeBitmap));
		assertSame(ImageVideoPlay.themeBitmap, shown(a.themeImage));

		Bitmap framed = a.overlayBitmaps(page, ImageVideoPlay.themeBitmap);
		assertEquals(page.getWidth(), framed.getWidth());
		assertEquals(page.getHeight(), framed.getHeight());
		// The corner pixel comes from the frame, so the frame is drawn over the page.
		assertEquals(frame.getPixel(0, 0), framed.getPixel(0, 0));
		// The centre stays near green, so the page shows through the middle of this frame.
		assertTrue(near(Color.GREEN, framed.getPixel(150, 100)));

		a.themeGrid.getChildAt(0).findViewById(R.id.imgThemes).performClick();
		// Child 0 sets a transparent theme, so overlaying it leaves even the corner of the page
		// green.
		assertEquals(Color.TRANSPARENT, ImageVideoPlay.themeBitmap.getPixel(0, 0));
		assertTrue(near(Color.GREEN, a.overlayBitmaps(page, ImageVideoPlay.themeBitmap).getPixel(0, 0)));
	}

	@Test
	public void createWithoutMusicMakesASilentVideoOfFourSecondsAPage() throws Exception {
		File video = create(start());
		// A single line of output means the file has a video stream and no audio.
		assertEquals("video", probe(video, "stream=codec_type"));

		// The next video, of two pages, holds those two only.
		AlbumNew.selectedPaths = new String[2];
		videos.clear();
		create(start());
	}

	@Test
	public void musicIsAddedAndTheVideoKeepsTheSlideshowLength() throws Exception {
		// 5 s is shorter than the 12 s slideshow and 20 s is longer; for 0, a text file is written
		// that ffmpeg cannot read.
		for (int seconds : new int[] { 5, 20, 0 }) {
			File track = new File(tmp.getRoot(), seconds + ".mp3");
			if (seconds > 0) {
				run("ffmpeg", "-v", "error", "-y", "-f", "lavfi", "-i", "sine=duration=" + seconds, track.getPath());
			} else {
				java.nio.file.Files.write(track.toPath(), "not audio".getBytes());
			}
			// ShadowMediaPlayer needs media info for each data source; the track's duration is
			// seconds * 1000 ms, with no preparation delay.
			ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(track.getPath()),
					new ShadowMediaPlayer.MediaInfo(seconds * 1000, 0));

			videos.clear();
			ImageVideoPlay a = start();
			click(a.musicRipple);
			a.chooseMusicButton.performClick();
			// Answers the picker the button started with RESULT_OK and a file Uri for the track.
			shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent,
					Activity.RESULT_OK, new Intent().setData(Uri.fromFile(track)));
			assertEquals(track.getPath(), ImageVideoPlay.musicPath);
			if (seconds == 0) {
				// A track ffmpeg can't read gives no video, and the editor says so.
				shadowOf(a).clearNextStartedActivities();
				click(a.slideRipple);
				a.findViewById(R.id.duration4Button).performClick();
				click(a.createRipple);
				shadowOf(Looper.getMainLooper()).idle();
				assertEquals("The video could not be made", ShadowToast.getTextOfLatestToast());
				assertNull(shadowOf(a).getNextStartedActivity());
				break;
			}

			File video = create(a);
			// Two lines of output mean the file has both a video and an audio stream.
			assertEquals("video\naudio", probe(video, "stream=codec_type"));
		}
	}
}
