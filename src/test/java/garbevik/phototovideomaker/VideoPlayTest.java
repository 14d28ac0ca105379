/*
 * Drives the VideoPlay activity on a generated 12 s clip in one ordered scenario, where each step
 * starts from the position, dialogs and brightness left by the step before. The clip's path goes
 * in as the "file_dir" extra. The shadow video view is given the probed length, and its prepared
 * callback is fired by hand, which starts playback. Later steps check the seek bar and time
 * labels, play/pause, ±5 s jumps, seek-bar taps, the volume and brightness dialogs, and tapping to
 * show or hide the bottom bar.
 */
package garbevik.phototovideomaker;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import java.io.File;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The simple player (VideoPlay) on a real 12 s MP4 given as "file_dir". */
@RunWith(RobolectricTestRunner.class)
public class VideoPlayTest {

	/**
	 * Sends a down and an up at the same point 10 ms apart, then advances the paused main looper
	 * by 10 ms so that work posted during the tap runs before the caller asserts.
	 */
	static void touch(View v, float x, float y) {
		long t = SystemClock.uptimeMillis();
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, x, y, 0));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
	}

	@Test
	public void playsSeeksAndDialogs() throws Exception {
		// These are static fields, so they keep whatever an earlier test in the same JVM left;
		// they are set before the activity is built.
		AppConstants.slideDownNext = 1;
		AppConstants.videoPaused = 0;
		// The first element of probe's result is the clip's length in milliseconds.
		File clip = ImageVideoFolderTest.video("long.mp4", 12);
		int length = ImageVideoFolderTest.probe(clip)[0];
		VideoPlay a = Robolectric.buildActivity(VideoPlay.class,
				new Intent().putExtra("file_dir", clip.getPath())).setup().get();
		assertEquals(clip.getPath(), shadowOf(a.videoView).getVideoPath());
		// The shadow video view decodes nothing, so its duration is set by hand and its prepared
		// listener is called directly with a plain MediaPlayer.
		shadowOf(a.videoView).setDuration(length);
		shadowOf(a.videoView).getOnPreparedListener().onPrepared(new MediaPlayer());
		assertTrue(a.videoView.isPlaying());
		assertEquals(length, a.seekBar.getMax());
		assertEquals(VideoPlay.formatTime(length, true), a.endTimeText.getText().toString());
		// Moving the view's position directly takes the place of real playback; the one-second
		// idle lets the activity's posted update copy it into the seek bar and start label.
		a.videoView.seekTo(3000); // playback moves on
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(3000, a.seekBar.getProgress());
		assertEquals("00:03", a.startTimeText.getText().toString());

		a.playPauseButton.performClick();
		assertFalse(a.videoView.isPlaying());
		assertSame(a.getResources().getDrawable(R.drawable.ic_play_arrow_black_24dp1).getConstantState(),
				a.playPauseButton.getBackground().getConstantState());
		a.playPauseButton.performClick();
		assertTrue(a.videoView.isPlaying());

		// ±5 s, clamped to 0 and the length.
		int[][] steps = { { 1, 8000 }, { 1, length }, { 0, length - 5000 }, { 0, length - 10000 }, { 0, 0 } };
		for (int[] s : steps) {
			(s[0] == 1 ? a.forwardButton : a.backwardButton).performClick();
			assertEquals(s[1], a.videoView.getCurrentPosition());
			assertEquals(s[1], a.seekBar.getProgress());
		}

		// Only a positive progress is checked, since the exact value depends on the laid-out
		// width; equality with the video position shows that a user change seeks the video.
		touch(a.seekBar, a.seekBar.getWidth() / 2f, a.seekBar.getHeight() / 2f);
		assertTrue(a.seekBar.getProgress() > 0);
		assertEquals(a.seekBar.getProgress(), a.videoView.getCurrentPosition());

		a.volumeButton.performClick();
		// Idling lets the dialog show, so its seekBar12 can be found; both dialogs use that same
		// id.
		shadowOf(Looper.getMainLooper()).idle();
		SeekBar bar = a.volumeDialog.findViewById(R.id.seekBar12);
		assertEquals(a.audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC), bar.getMax());
		touch(bar, bar.getWidth() / 4f, bar.getHeight() / 2f);
		assertEquals(bar.getProgress(), a.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
		assertFalse(a.volumeDialog.isShowing());

		a.brightnessButton.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		bar = a.brightnessDialog.findViewById(R.id.seekBar12);
		touch(bar, bar.getWidth() * 0.75f, bar.getHeight() / 2f);
		// The stored screen_brightness in Settings.System must equal the bar's progress, and
		// choosing a value closes the dialog.
		assertTrue(bar.getProgress() > 150);
		assertEquals(bar.getProgress(), Settings.System.getInt(a.getContentResolver(), "screen_brightness"));
		assertFalse(a.brightnessDialog.isShowing());
		// A tap on the thumb where it stands keeps the brightness.
		int brightness = bar.getProgress();
		a.brightnessButton.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// The earlier dialog was dismissed, so the bar is looked up again in the newly shown one.
		bar = a.brightnessDialog.findViewById(R.id.seekBar12);
		touch(bar, bar.getWidth() * 0.75f, bar.getHeight() / 2f);
		assertEquals(brightness, Settings.System.getInt(a.getContentResolver(), "screen_brightness"));

		assertEquals(View.VISIBLE, a.bottomBar.getVisibility());
		// Each tap on the window's decor view toggles the bottom bar, so two taps restore it.
		touch(a.getWindow().getDecorView(), 100, 100);
		assertEquals(View.GONE, a.bottomBar.getVisibility());
		touch(a.getWindow().getDecorView(), 100, 100);
		assertEquals(View.VISIBLE, a.bottomBar.getVisibility());
	}
}
