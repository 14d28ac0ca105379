/*
 * Tests the Last_VideoView player, opened the way the app opens it: the first row of
 * ImageVideoFolder's list is clicked, and the intent it starts is reused. Before each test, shared
 * AppState statics are reset and AsyncTask work is dropped, so overlays stay until a test hides
 * them. The metadata retriever and a "media" content provider report the clip's duration and
 * MediaStore row. The video view's prepared callback is fired with a MediaPlayer whose shadow
 * reports the probed width and height. The tests cover controls and seeking, touch gestures and
 * the screen lock, the settings and properties dialogs, and time formatting.
 */
package videoplayer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.media.AudioManager;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import java.io.File;
import java.time.Duration;

import garbevik.phototovideomaker.ImageVideoFolder;
import garbevik.phototovideomaker.ImageVideoFolderTest;
import garbevik.phototovideomaker.R;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

/** The player (Last_VideoView) opened from My videos on a real 8 s MP4. */
@RunWith(RobolectricTestRunner.class)
public class LastVideoViewTest {
	File clip;
	int[] facts; // length ms, width, height
	Last_VideoView a;

	@Before
	public void open() throws Exception {
		// The chained assignment zeroes all five statics; being static, a lock or hidden controls
		// from an earlier test would otherwise carry over.
		AppState.lockState = AppState.controlsVisible = AppState.userPaused = AppState.orientation = AppState.playMode = 0;
		ShadowPausedAsyncTask.overrideExecutor(r -> { }); // the overlays' 2 s hide timers never run
		clip = ImageVideoFolderTest.video("clip.mp4", 8);
		facts = ImageVideoFolderTest.probe(clip);
		ImageVideoFolder folder = Robolectric.buildActivity(ImageVideoFolder.class).setup().get();
		// The folder activity's list must hold row 0 before it is clicked, so its posted work gets
		// 100 ms to run.
		idle(100);
		((ListView) folder.findViewById(R.id.gridView1)).getChildAt(0).performClick();
		// The player is started with exactly the intent the folder would have launched, so it gets
		// the same extras the app passes.
		Intent intent = shadowOf(folder).getNextStartedActivity();
		// What the device reads from the file and finds in MediaStore for it.
		ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(folder, Uri.parse(clip.getPath())),
				MediaMetadataRetriever.METADATA_KEY_DURATION, "" + facts[0]);
		// MediaStore holding the clip, applying the query's "_data like ?" as the device does
		// (the clip, like the app's own videos, has no album tag).
		ShadowContentResolver.registerProviderInternal("media", new ContentProvider() {
			public boolean onCreate() { return true; }
			// A row is added only for the selection "_data like?" when the path contains the first
			// argument with its % signs removed, e.g. "%clip%" matches through "clip".
			// MatrixCursor.addRow throws unless the six values match the requested columns in
			// number.
			public Cursor query(Uri u, String[] cols, String sel, String[] args, String order) {
				MatrixCursor c = new MatrixCursor(cols);
				if (sel.equals("_data like?") && clip.getPath().contains(args[0].replace("%", "")))
					c.addRow(new Object[] { 1, clip.getPath(), "clip.mp4", clip.length(), facts[0], 0 });
				return c;
			}
			public String getType(Uri u) { return null; }
			public Uri insert(Uri u, ContentValues v) { return null; }
			public int delete(Uri u, String s, String[] a) { return 0; }
			public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
		});
		a = Robolectric.buildActivity(Last_VideoView.class, intent).setup().get();
		// Unlike VideoPlay, this player is checked through the URI string, not a path.
		assertEquals(clip.getPath(), shadowOf(a.videoView).getVideoURIString());
		shadowOf(a.videoView).setDuration(facts[0]);
		MediaPlayer player = new MediaPlayer();
		// The shadow MediaPlayer has no decoder, so its private size fields are set by reflection;
		// the properties dialog later shows these dimensions.
		ReflectionHelpers.setField(shadowOf(player), "videoWidth", facts[1]);
		ReflectionHelpers.setField(shadowOf(player), "videoHeight", facts[2]);
		shadowOf(a.videoView).getOnPreparedListener().onPrepared(player);
	}

	static void idle(int ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	/** A finger drag by (dx, dy) over the middle of the screen; (0, 0) is a tap. */
	void swipe(float dx, float dy) {
		View v = a.getWindow().getDecorView();
		idle(400); // past the double-tap window of the last tap
		long t = SystemClock.uptimeMillis();
		// All events share the down time t: a drag sends moves at half and full distance and ends
		// with an up at t+40, while (0, 0) sends only a down and an up at the same point.
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 150, 200, 0));
		if (dx != 0 || dy != 0) {
			v.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 150 + dx / 2, 200 + dy / 2, 0));
			v.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_MOVE, 150 + dx, 200 + dy, 0));
		}
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, 150 + dx, 200 + dy, 0));
	}

	/**
	 * Collects texts depth-first, one line per TextView, Buttons included; a TextView's own
	 * children are not visited, and any other non-group view adds nothing.
	 */
	static String texts(View v) {
		if (v instanceof TextView)
			return ((TextView) v).getText() + "\n";
		String s = "";
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++)
			s += texts(((ViewGroup) v).getChildAt(i));
		return s;
	}

	/**
	 * Unlike swipe, this does not idle, and callers assert straight after it, so the bar's
	 * listener must act while the events are being dispatched.
	 */
	static void touchMiddle(SeekBar bar) {
		long t = SystemClock.uptimeMillis();
		bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, bar.getWidth() / 2f, bar.getHeight() / 2f, 0));
		bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, bar.getWidth() / 2f, bar.getHeight() / 2f, 0));
	}

	@Test
	public void playsShowsTimesAndSeeks() {
		assertTrue(a.videoView.isPlaying());
		assertEquals("clip.mp4", a.songNameText.getText().toString());
		assertEquals(facts[0], a.progressBar.getMax());
		assertEquals(Last_VideoView.formatTime(facts[0], true), a.endTimeText.getText().toString());
		a.videoView.seekTo(4000); // playback moves on
		idle(1000);
		assertEquals(4000, a.progressBar.getProgress());
		assertEquals("00:04", a.startTimeText.getText().toString());

		a.playPauseButton.performClick();
		assertFalse(a.videoView.isPlaying());
		assertSame(a.getResources().getDrawable(R.drawable.ic_play_arrow_black_24dp1).getConstantState(),
				a.playPauseButton.getBackground().getConstantState());
		// While paused, next and previous jump 3 s each way: 4000 → 7000 → 4000, and both the bar
		// and the label follow.
		a.nextButton.performClick();
		assertEquals(7000, a.videoView.getCurrentPosition());
		assertEquals(7000, a.progressBar.getProgress());
		assertEquals("00:07", a.startTimeText.getText().toString());
		a.previousButton.performClick();
		assertEquals(4000, a.videoView.getCurrentPosition());
		assertEquals("00:04", a.startTimeText.getText().toString());
		a.playPauseButton.performClick();
		assertTrue(a.videoView.isPlaying());
		assertSame(a.getResources().getDrawable(R.drawable.ic_pause_black_24dp1).getConstantState(),
				a.playPauseButton.getBackground().getConstantState());

		// The 10 ms idle lets the activity's battery receiver run, showing the level extra as
		// "57%".
		a.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 57));
		idle(10);
		assertEquals("57%", a.batteryText.getText().toString());
	}

	@Test
	public void swipesTapsAndLock() {
		// For an 8000 ms clip, step is 40 ms, so scaleText ends with "+0.04". The assertions
		// expect one 300 px horizontal drag to move exactly one step; the 10 px vertical part
		// keeps the drag horizontal.
		int step = facts[0] / 200, start = 1000;
		a.videoView.seekTo(start);
		swipe(300, 10);
		assertEquals(start + step, a.videoView.getCurrentPosition());
		assertEquals(View.VISIBLE, a.scaleText.getVisibility());
		assertTrue(a.scaleText.getText().toString().endsWith("+" + step / 1000f));
		swipe(-300, 10);
		assertEquals(start, a.videoView.getCurrentPosition());
		assertTrue(a.scaleText.getText().toString().endsWith("-" + step / 1000f));

		int volume = a.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
		// Negative dy is an upward drag; it raises STREAM_MUSIC by one and shows the new level
		// both on the volume bar and as a number, and the downward drag undoes it.
		swipe(10, -300);
		assertEquals(volume + 1, a.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
		assertEquals(View.VISIBLE, a.volumeSeekBar.getVisibility());
		assertEquals(volume + 1, a.volumeSeekBar.getProgress());
		assertEquals("" + (volume + 1), a.scaleText.getText().toString());
		swipe(10, 300);
		assertEquals(volume, a.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));

		assertEquals(View.VISIBLE, a.topPanel.getVisibility());
		swipe(0, 0);
		assertEquals(View.GONE, a.topPanel.getVisibility());
		assertEquals(View.GONE, a.bottomPanel.getVisibility());
		swipe(0, 0);
		assertEquals(View.VISIBLE, a.topPanel.getVisibility());
		assertEquals(View.VISIBLE, a.bottomPanel.getVisibility());

		// While locked, a tap leaves the panels hidden and only the unlock button shows; after
		// unlocking, the next tap hides the panels again.
		a.screenLockButton.performClick();
		assertEquals(View.GONE, a.topPanel.getVisibility());
		assertEquals(View.GONE, a.bottomPanel.getVisibility());
		assertEquals(View.VISIBLE, a.unlockButton.getVisibility());
		swipe(0, 0);
		assertEquals(View.GONE, a.bottomPanel.getVisibility());
		a.unlockButton.performClick();
		assertEquals(View.VISIBLE, a.topPanel.getVisibility());
		assertEquals(View.VISIBLE, a.bottomPanel.getVisibility());
		assertEquals(View.GONE, a.unlockButton.getVisibility());
		swipe(0, 0);
		assertEquals(View.GONE, a.bottomPanel.getVisibility());
	}

	@Test
	public void dialogs() throws Exception {
		a.volumeButton.performClick();
		idle(10);
		SeekBar bar = a.volumeDialog.findViewById(R.id.seekBar12);
		assertEquals(a.audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC), bar.getMax());
		touchMiddle(bar);
		assertEquals(bar.getProgress(), a.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
		assertFalse(a.volumeDialog.isShowing());

		a.brightnessButton.performClick();
		idle(10);
		bar = a.brightnessDialog.findViewById(R.id.seekBar12);
		touchMiddle(bar);
		// A middle tap is expected to land strictly between 100 and 155; the exact value depends
		// on the bar's width and padding.
		assertTrue(bar.getProgress() > 100 && bar.getProgress() < 155);
		assertEquals(bar.getProgress(), Settings.System.getInt(a.getContentResolver(), "screen_brightness"));
		assertFalse(a.brightnessDialog.isShowing());
		int brightness = bar.getProgress();
		a.brightnessButton.performClick();
		idle(10);
		touchMiddle(a.brightnessDialog.findViewById(R.id.seekBar12));
		assertEquals(brightness, Settings.System.getInt(a.getContentResolver(), "screen_brightness"));

		int w = a.getResources().getDisplayMetrics().widthPixels, h = a.getResources().getDisplayMetrics().heightPixels;
		// Sizes are indexed by screen mode; the loop visits 1 to 4 and ends on 0. So each dialog
		// must first show the mode picked in the round before, starting from 0 set at open.
		int[][] sizes = { { w, h }, { 350, 350 }, { w, 500 }, { w, 800 }, { w, 1500 } };
		for (int i : new int[] { 1, 2, 3, 4, 0 }) {
			int before = a.screenMode;
			a.zoomButton.performClick();
			AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
			assertEquals(before, d.getListView().getCheckedItemPosition());
			shadowOf(d).clickOnItem(i);
			assertEquals(i, a.screenMode);
			assertEquals(sizes[i][0], a.videoView.width);
			assertEquals(sizes[i][1], a.videoView.height);
			assertFalse(d.isShowing());
		}

		a.findViewById(R.id.btnaudio).performClick();
		// Item 1 of the audio dialog mutes STREAM_MUSIC, and reopening shows it checked; item 0
		// unmutes.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		assertTrue(a.audioManager.isStreamMute(AudioManager.STREAM_MUSIC));
		a.findViewById(R.id.btnaudio).performClick();
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(1, d.getListView().getCheckedItemPosition());
		shadowOf(d).clickOnItem(0);
		assertFalse(a.audioManager.isStreamMute(AudioManager.STREAM_MUSIC));

		a.findViewById(R.id.btnpro).performClick();
		d = ShadowAlertDialog.getLatestAlertDialog();
		String shown = texts(d.getWindow().getDecorView());
		assertTrue(shown, shown.contains("clip.mp4") && shown.contains(clip.getParent()));
		// The resolution appears as width*height, and the length as formatTime with whole seconds,
		// so an 8 s clip shows 00:08 after four tabs.
		assertTrue(shown, shown.contains(facts[1] + "*" + facts[2]) && shown.contains("Length\t\t\t\t00:08"));
		d.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		idle(10);
		assertFalse(d.isShowing());
	}

	@Test
	public void timeFormats() {
		// formatTime drops the milliseconds and never adds hours: 125999 is 125 s, giving "02:05"
		// padded or "2:05" unpadded, and 3725000 gives "62:05".
		assertEquals("02:05", Last_VideoView.formatTime(125999, true));
		assertEquals("2:05", Last_VideoView.formatTime(125000, false));
		assertEquals("62:05", Last_VideoView.formatTime(3725000, true));
		// DurationFormatter adds an hours field only from 3600000 ms: 3599999 stays "59:59", while
		// 36125000 is 10 h 2 min 5 s.
		assertEquals("00:00", DurationFormatter.format(999));
		assertEquals("01:05", DurationFormatter.format(65000));
		assertEquals("59:59", DurationFormatter.format(3599999));
		assertEquals("1:00:00", DurationFormatter.format(3600000));
		assertEquals("10:02:05", DurationFormatter.format(36125000));
	}
}
