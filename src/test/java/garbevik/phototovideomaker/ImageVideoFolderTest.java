/*
 * Robolectric tests of the ImageVideoFolder activity, run against real MP4 files that ffmpeg
 * writes into the Photo_video_Riseup folder under external storage. folder(), video() and probe()
 * are public statics built on run(), which starts a process and returns its combined output.
 * ScanShadow replaces MediaScannerConnection.scanFile and only records the paths and listener, so
 * a test finishes the scan itself with a Uri of its choosing. idle() and hold() move the paused
 * main looper's clock, so posted work and long-press timeouts take effect. The tests cover
 * listing, playing and sharing a file, deleting it after a long press, and the toast shown for an
 * empty folder.
 */
package garbevik.phototovideomaker;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Scanner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import videoplayer.Last_VideoView;

/** My videos: listing, playing, sharing and deleting the files of Photo_video_Riseup. */
@RunWith(RobolectricTestRunner.class)
public class ImageVideoFolderTest {

	/** The folder ImageVideoFolder lists. */
	public static File folder() {
		File dir = new File(Environment.getExternalStorageDirectory(), "Photo_video_Riseup");
		// The result of mkdirs is ignored, so calling this when the folder already exists is
		// harmless; emptyFolderToasts relies on this to get an empty folder.
		dir.mkdirs();
		return dir;
	}

	/** A real MP4 of the given seconds (test pattern and a tone) made by ffmpeg. */
	public static File video(String name, int seconds) throws Exception {
		File f = new File(folder(), name);
		// lavfi test sources make a 160x120, 10 fps picture and a sine tone, each lasting the
		// given seconds; -y overwrites a file of the same name, and "-v error" keeps the output
		// down to errors, which run() puts in its exception.
		run("ffmpeg", "-v", "error", "-y", "-f", "lavfi", "-i", "testsrc=size=160x120:rate=10:duration=" + seconds,
				"-f", "lavfi", "-i", "sine=duration=" + seconds, "-pix_fmt", "yuv420p", "-shortest", f.getPath());
		return f;
	}

	/** Length in ms, width and height of a video, as ffprobe reads them. */
	public static int[] probe(File f) throws Exception {
		// "csv=p=0" prints the bare value with no section name, for example "2.000000" for a
		// two-second file.
		String d = run("ffprobe", "-v", "error", "-show_entries", "format=duration", "-of", "csv=p=0", f.getPath());
		// Reads only the first video stream, which prints as "160,120" for files made by video().
		String[] wh = run("ffprobe", "-v", "error", "-select_streams", "v:0", "-show_entries", "stream=width,height",
				"-of", "csv=p=0", f.getPath()).split(",");
		// Example: "2.000000" becomes round(2000.0) = 2000, so the result is {2000, 160, 120}.
		return new int[] { (int) Math.round(Double.parseDouble(d) * 1000), Integer.parseInt(wh[0]), Integer.parseInt(wh[1]) };
	}

	static String run(String... cmd) throws Exception {
		// stderr is merged into stdout, so one stream carries all output and ffmpeg's error text
		// ends up in the IOException message.
		Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
		// The "\\A" delimiter makes next() return the whole stream as a single token; with no
		// output at all, hasNext() is false and the result is "".
		Scanner in = new Scanner(p.getInputStream()).useDelimiter("\\A");
		String out = in.hasNext() ? in.next().trim() : "";
		// The process is awaited only after its output has been read to the end, and a non-zero
		// exit code throws an IOException carrying that output.
		if (p.waitFor() != 0)
			throw new IOException(out);
		return out;
	}

	/** Stands for the media scanner: keeps the listener so the test can report the scan done. */
	@Implements(MediaScannerConnection.class)
	public static class ScanShadow {
		/**
		 * Static, so each scanFile call overwrites what the previous call stored; the test reads
		 * them after the share click.
		 */
		static String[] paths;
		static MediaScannerConnection.OnScanCompletedListener listener;

		@Implementation
		protected static void scanFile(Context c, String[] p, String[] types, MediaScannerConnection.OnScanCompletedListener l) {
			paths = p;
			listener = l;
		}
	}

	static void idle(int ms) {
		// Advances the paused main looper's clock by ms and runs every task that falls due in that
		// time.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	/** A finger held on a row's name past the long-press time, then lifted. */
	static void hold(ListView list, int row) {
		View v = list.getChildAt(row);
		// Presses 40 px in from the row's left edge, at half the row's height, so the touch lands
		// on the name.
		float x = v.getLeft() + 40, y = v.getTop() + v.getHeight() / 2f;
		long t = SystemClock.uptimeMillis();
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		// Waits the long-press timeout plus a 200 ms margin, so the long-press callback runs
		// before the finger lifts.
		idle(ViewConfiguration.getLongPressTimeout() + 200);
		// The up event keeps the down time t, so the view treats both events as one gesture.
		list.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
		idle(100);
	}

	@Test
	@Config(shadows = ScanShadow.class)
	public void listsPlaysAndShares() throws Exception {
		video("a.mp4", 2);
		video("b.mp4", 2);
		ImageVideoFolder activity = Robolectric.buildActivity(ImageVideoFolder.class).setup().get();
		idle(100);
		ListView list = activity.folderList;
		assertEquals(2, list.getChildCount());
		// The names are compared as sets because this test does not fix the order in which the
		// rows are listed.
		assertEquals(new HashSet<>(Arrays.asList("a.mp4", "b.mp4")), new HashSet<>(Arrays.asList(
				((TextView) list.getChildAt(0).findViewById(R.id.textslide)).getText().toString(),
				((TextView) list.getChildAt(1).findViewById(R.id.textslide)).getText().toString())));
		// Takes the name at index 1 to check that row 1 plays and shares the entry at the same
		// index.
		String name = activity.fileNameList.get(1);
		String path = new File(folder(), name).getPath();

		list.getChildAt(1).performClick();
		Intent play = shadowOf(activity).getNextStartedActivity();
		assertEquals(Last_VideoView.class.getName(), play.getComponent().getClassName());
		assertEquals(path, play.getStringExtra("file_dir"));
		assertEquals(2, play.getIntExtra("value", 0));

		list.getChildAt(1).findViewById(R.id.rplShare).performClick();
		// Lets the share click's work run before the recorded scan path is checked.
		idle(300);
		assertEquals(path, ScanShadow.paths[0]);
		Uri uri = Uri.parse("content://media/external/video/media/7");
		// Completes the scan by hand; the chooser must then carry this exact Uri as EXTRA_STREAM.
		ScanShadow.listener.onScanCompleted(path, uri);
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals("Photo To Video", chooser.getStringExtra(Intent.EXTRA_TITLE));
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("video/*", send.getType());
		assertEquals(uri, send.getParcelableExtra(Intent.EXTRA_STREAM));
	}

	/** A held touch asks first: Cancel keeps the file; OK deletes the file and its row, keeping names and paths aligned. */
	@Test
	public void longPressDeletes() throws Exception {
		video("a.mp4", 2);
		video("b.mp4", 2);
		ImageVideoFolder activity = Robolectric.buildActivity(ImageVideoFolder.class).setup().get();
		idle(100);
		// Row 0 is the one to delete and row 1 the one to keep, whatever order the folder was
		// listed in.
		String gone = activity.fileNameList.get(0), kept = activity.fileNameList.get(1);

		hold(activity.folderList, 0);
		// No activity was started, so a long press does not also count as a tap that plays the
		// video.
		assertNull(shadowOf(activity).getNextStartedActivity());
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		// The negative button is Cancel; after it, the file and both rows must remain.
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		idle(100);
		assertFalse(dialog.isShowing());
		assertTrue(new File(folder(), gone).exists());
		assertEquals(2, activity.folderList.getChildCount());

		hold(activity.folderList, 0);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle(100);
		assertFalse(new File(folder(), gone).exists());
		assertTrue(new File(folder(), kept).exists());
		assertEquals(1, activity.folderList.getChildCount());
		// After the delete, both lists hold one entry each, still at the same index as the
		// remaining row.
		assertEquals(Arrays.asList(kept), activity.fileNameList);
		assertEquals(Arrays.asList(new File(folder(), kept).getPath()), activity.pathList);
		assertEquals(kept, ((TextView) activity.folderList.getChildAt(0).findViewById(R.id.textslide)).getText().toString());
	}

	@Test
	public void emptyFolderToasts() {
		// Creates the folder without putting any video in it.
		folder();
		ImageVideoFolder activity = Robolectric.buildActivity(ImageVideoFolder.class).setup().get();
		assertEquals(activity.getString(R.string.firstly_create), ShadowToast.getTextOfLatestToast());
		assertEquals(0, activity.folderList.getAdapter().getCount());
	}
}
